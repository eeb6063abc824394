/*
 * Enum of the checkout payment method kinds, with four constants.
 */
package com.evtenix.shopper.android.entity.responses

enum class ShopperCheckoutPaymentMethodType {
    DEFAULT_CARD,
    PARTNER_STORE,
    CODE,
    MIMERIX_PAY
}
