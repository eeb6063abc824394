/*
 * Lists the helper view types the checkout screen can show, and maps each payment method type to
 * one of them.
 */
package com.evtenix.shopper.android.ui.checkout.overview

import com.evtenix.shopper.android.entity.responses.ShopperCheckoutPaymentMethodType

enum class CheckoutHelperViewType {

    DEFAULT_PAYMENT_CARD,
    PAYMENT_FREE,
    PAYMENT_CODE,
    PAYMENT_MIMERIX;

    companion object {
        /**
         * The when has no else branch, so it must cover every ShopperCheckoutPaymentMethodType
         * value, and a new value without a mapping here stops compilation. For example,
         * PARTNER_STORE maps to PAYMENT_FREE.
         */
        fun fromShopperCheckoutPaymentMethodType(paymentMethodType: ShopperCheckoutPaymentMethodType) =
            when(paymentMethodType) {
                ShopperCheckoutPaymentMethodType.DEFAULT_CARD -> DEFAULT_PAYMENT_CARD
                ShopperCheckoutPaymentMethodType.PARTNER_STORE -> PAYMENT_FREE
                ShopperCheckoutPaymentMethodType.CODE -> PAYMENT_CODE
                ShopperCheckoutPaymentMethodType.MIMERIX_PAY -> PAYMENT_MIMERIX
            }
    }
}
