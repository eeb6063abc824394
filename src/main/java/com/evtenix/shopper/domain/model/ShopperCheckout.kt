/*
 * Describes one checkout: its payment method, its checkout type, an optional default card id, and
 * the label, icons and steps to show.
 */
package com.evtenix.shopper.domain.model

import com.evtenix.shopper.android.entity.responses.ShopperCheckoutPaymentMethodType
import com.evtenix.shopper.android.entity.responses.ShopperCheckoutType

class ShopperCheckout(
    val paymentMethod: ShopperCheckoutPaymentMethodType,
    val type: ShopperCheckoutType,
    val defaultCardId: Int? = null,
    val information: ShopperCheckoutInformation
)
