/*
 * Sealed set of five take-photo screen events, so a `when` over them can be exhaustive; each is a
 * data class carrying the order id as a String.
 */
package com.evtenix.shopper.android.ui.checkout.model

sealed class TakePhotoScreenEvent {
    data class AddReceiptOpenEvent(
        val orderId: String
    ) : TakePhotoScreenEvent()

    data class AddReceiptCanceledEvent(
        val orderId: String
    ) : TakePhotoScreenEvent()

    data class PhotographReceiptOpenedEvent(
        val orderId: String
    ) : TakePhotoScreenEvent()

    data class PhotographReceiptClosedEvent(
        val orderId: String
    ) : TakePhotoScreenEvent()

    /**
     * Only this event adds a Boolean, isPhotoUploaded, alongside the order id.
     */
    data class PhotographReceiptSentEvent(
        val orderId: String,
        val isPhotoUploaded: Boolean
    ) : TakePhotoScreenEvent()
}
