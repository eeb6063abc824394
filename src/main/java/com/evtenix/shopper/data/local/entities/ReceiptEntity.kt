/*
 * Mutable record of one receipt, linked to its order by both the numeric orderId and the string
 * orderUuid.
 */
package com.evtenix.shopper.data.local.entities

/**
 * Only processed has a default, 0, so every other value must be passed when constructing.
 */
data class ReceiptEntity(
    var id: Long,
    var orderId: Long,
    var orderUuid: String,
    var receiptId: String,
    var idempotencyKey: String,
    var total: Double,
    var imagePath: String,
    var cardType: Int,
    var cardName: String,
    var cardId: String,
    var cardIconSet: String,
    var receiptFields: String,
    var canBeDeleted: Int,
    var processed: Int = 0)
