package com.evtenix.shopper.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Coordinates of an order address.
 */
data class AddressComponentsResponse(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lng")
    val lng: Double
)
