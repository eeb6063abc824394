package com.evtenix.shopper.logic.model.order.experimental

/**
 * Category of an experimental order.
 *
 * @property categoryId is the category identification
 */
data class OrderCategory(
    var id: Long,
    var categoryId: String,
    var label: String,
    var issueCategoryId: Long?
)
