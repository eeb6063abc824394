/*
 * Holds a content string with an order id and order uuid, the same fields as
 * DateVerificationModel.
 */
package com.evtenix.shopper.logic.model.upload

data class SignatureModel(
    val content: String,
    val orderId: String,
    val orderUuid: String
)
