/*
 * Holds a content string together with an order id and an order uuid.
 */
package com.evtenix.shopper.logic.model.upload

data class DateVerificationModel(
    val content: String,
    val orderId: String,
    val orderUuid: String
)
