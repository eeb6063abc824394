/*
 * Links one shopper, identified by a string id, to one issue category identified by a numeric id.
 */
package com.evtenix.shopper.data.local.entities

data class ShopperIssueCategoryRelationshipEntity(
    var id: Long,
    var shopperId: String,
    var issueCategoryId: Long
)
