/*
 * Describes a shopper's checkout: payment method, checkout type, optional default card id and the
 * raw checkout information response.
 */
package com.evtenix.shopper.logic.model.shopper

import com.evtenix.shopper.android.entity.responses.ShopperCheckoutInformationResponse
import com.evtenix.shopper.android.entity.responses.ShopperCheckoutPaymentMethodType
import com.evtenix.shopper.android.entity.responses.ShopperCheckoutType

/**
 * Only defaultCardId is immutable once built.
 */
class CheckoutDefinition(
    var paymentMethod: ShopperCheckoutPaymentMethodType,
    var type: ShopperCheckoutType,
    val defaultCardId: Int? = null,
    var information: ShopperCheckoutInformationResponse
)
