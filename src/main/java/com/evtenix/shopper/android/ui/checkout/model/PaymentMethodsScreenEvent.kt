/*
 * Event carrying the payment method chosen for an order, as a string.
 */
package com.evtenix.shopper.android.ui.checkout.model

sealed class PaymentMethodsScreenEvent {
    data class SelectPaymentMethodEvent(val orderId: String, val selectedMethod: String) : PaymentMethodsScreenEvent()
}
