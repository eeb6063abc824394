/*
 * Holds one issue record in mutable fields; only url may be null, and data-class equality compares
 * every field.
 */
package com.evtenix.shopper.logic.model.order.experimental

data class ShopperIssue(
        var id: Long,
        var issueId: String,
        var type: String,
        var label: String,
        var url: String?,
        var description: String,
        var definitionBody:String,
        var definitionType:String,
        var issueCategoryId : Long
)
