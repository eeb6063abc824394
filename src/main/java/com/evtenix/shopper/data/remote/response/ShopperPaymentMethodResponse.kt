/*
 * Wraps the shopper's saved cards as a nullable list, null by default.
 */
package com.evtenix.shopper.data.remote.response

import com.google.gson.annotations.SerializedName

data class ShopperPaymentMethodResponse(
    @SerializedName("cards")
    val cards: List<ShopperCardResponse>? = null
)
