/*
 * Single receipts-screen event holding an order id and a nullable receipt count.
 */
package com.evtenix.shopper.android.ui.checkout.model

sealed class ReceiptsScreenEvent {
    data class DisplayReceiptsScreenEvent(
        val orderId: String,
        val numberOfReceipts: Int?
    ) : ReceiptsScreenEvent()
}
