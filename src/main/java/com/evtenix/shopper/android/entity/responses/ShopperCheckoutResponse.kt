/*
 * Gson model for a shopper checkout: the payment method and type arrive as raw strings, with an
 * optional default card id and nested information.
 */
package com.evtenix.shopper.android.entity.responses

import com.google.gson.annotations.SerializedName

class ShopperCheckoutResponse(
        @SerializedName("payment_method") val paymentMethod: String,
        @SerializedName("type") val type: String,
        @SerializedName("default_card_id") val defaultCardId: Int? = null,
        @SerializedName("information") val information: ShopperCheckoutInformationResponse
)
