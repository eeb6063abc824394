/*
 * Mutable record of a rejected sample for an order, identified by samplingId and holding reason
 * and reasonText strings.
 */
package com.evtenix.shopper.data.local.entities

data class SampleRejectEntity(
    var id: Long,
    var orderId: Long,
    var samplingId: String,
    var reason: String,
    var reasonText: String
)
