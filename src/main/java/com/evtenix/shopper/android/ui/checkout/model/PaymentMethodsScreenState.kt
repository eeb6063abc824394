/*
 * State class for the payment methods screen, with no constructor arguments.
 */
package com.evtenix.shopper.android.ui.checkout.model

class PaymentMethodsScreenState(
)
