/*
 * One-shot checkout events that open payment or go back to products for an order id.
 */
package com.evtenix.shopper.android.ui.checkout.model

sealed class CheckoutScreenEvent {
    data class DisplayPaymentScreenEvent(val orderId: String) : CheckoutScreenEvent()
    data class BackToProductsEvent(val orderId: String) : CheckoutScreenEvent()
}
