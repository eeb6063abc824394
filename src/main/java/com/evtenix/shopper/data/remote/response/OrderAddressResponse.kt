/*
 * Gson model of an order address, holding the "formatted" string and the nested "components"
 * object.
 */
package com.evtenix.shopper.data.remote.response

import com.google.gson.annotations.SerializedName

data class OrderAddressResponse(
    @SerializedName("formatted")
    val formattedAddress: String,
    @SerializedName("components")
    val addressComponents: AddressComponentsResponse
)
