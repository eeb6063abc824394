/*
 * Gson envelope that maps the shopper_checkout JSON key to a ShopperCheckoutResponse.
 */
package com.evtenix.shopper.android.entity.responses

import com.google.gson.annotations.SerializedName

class ShopperCheckoutWrapperResponse(
        @SerializedName("shopper_checkout") val shopperCheckoutResponse: ShopperCheckoutResponse
)
