/*
 * Event adding bags to an order; numberOfBags may be null.
 */
package com.evtenix.shopper.android.ui.checkout.model

sealed class NumberOfBagsScreenEvent {
    data class AddBagsEvent(val orderId: String, val numberOfBags: Int?) : NumberOfBagsScreenEvent()
}
