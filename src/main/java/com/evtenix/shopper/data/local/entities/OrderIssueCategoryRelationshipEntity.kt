/*
 * Pairs an order's orderUuid and orderType with one issueCategoryId Long; id defaults to 0.
 */
package com.evtenix.shopper.data.local.entities

data class OrderIssueCategoryRelationshipEntity(
    var id: Long = 0,
    var orderUuid: String,
    var orderType: String,
    var issueCategoryId: Long
)
