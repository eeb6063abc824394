/*
 * Mutable issue category record; id defaults to 0 and issueCategoryId is nullable.
 */
package com.evtenix.shopper.data.local.entities

data class IssueCategoryEntity(
    var id: Long = 0,
    var categoryId: String,
    var label: String,
    var issueCategoryId: Long?,
)
