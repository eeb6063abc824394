package com.evtenix.shopper.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * The delivery part of a last order; multiplier stays null when absent so callers can tell it
 * from zero.
 */
data class DeliveryResponse(
    @SerializedName("address") val address: String,
    @SerializedName("multiplier") val multiplier: Double? = null,
    @SerializedName("is_canceled") val isCanceled: Boolean = false
)
