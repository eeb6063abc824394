/*
 * Mutable data holder for an issue; its issueCategoryId is required, while OrderCategory's is
 * nullable.
 */
package com.evtenix.shopper.logic.model.order.experimental

data class OrderIssue(
    var id: Long,
    var issueId: String,
    var type: String,
    var label: String,
    var url: String?,
    var description: String,
    var definitionBody: String,
    var definitionType: String,
    var issueCategoryId: Long
)
