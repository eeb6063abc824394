/*
 * Wraps the shopper checkout payload, which the JSON nests under the shopper_checkout key.
 */
package com.evtenix.shopper.data.remote.response

import com.evtenix.shopper.android.entity.responses.ShopperCheckoutResponse
import com.google.gson.annotations.SerializedName

data class ShopperCheckoutDefinitionResponse(
    @SerializedName("shopper_checkout")
    val shopperCheckoutResponse: ShopperCheckoutResponse,
)
