/*
 * Mutable issue record with a required issueCategoryId Long, so each issue carries one category
 * key; url is its only nullable field.
 */
package com.evtenix.shopper.data.local.entities

data class IssueEntity(
    var id: Long = 0,
    var issueId: String,
    var type: String,
    var label: String,
    var url: String?,
    var description: String,
    var definitionBody: String,
    var definitionType: String,
    var issueCategoryId: Long
)
