/*
 * Sealed set of four receipt-field screen events, so a `when` over them can be exhaustive; each is
 * a data class carrying the order id as a String.
 */
package com.evtenix.shopper.android.ui.checkout.model

sealed class ReceiptFieldsScreenEvent {
    data class ScanReceiptCanceledEvent(
        val orderId: String
    ) : ReceiptFieldsScreenEvent()

    data class AddReceiptInformationEvent(
        val orderId: String
    ) : ReceiptFieldsScreenEvent()

    data class ScanReceiptOpenedEvent(
        val orderId: String
    ) : ReceiptFieldsScreenEvent()

    /**
     * Only this event also carries a Boolean success flag next to the order id.
     */
    data class ScanReceiptResultEvent(
        val orderId: String,
        val isSuccess: Boolean
    ) : ReceiptFieldsScreenEvent()
}
