/*
 * Mutable data class with the same four fields as OrderCategory.
 */
package com.evtenix.shopper.logic.model.order.experimental

data class ShopperCategory(
    var id: Long,
    var categoryId: String,
    var label: String,
    var issueCategoryId: Long?
)
