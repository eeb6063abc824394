/*
 * Carries a shopper's status and location report, where every field is nullable and defaults to
 * null, and lat and lng map to latitude and longitude.
 */
package com.evtenix.shopper.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves null fields out by default, so a field that is not set is not sent in the JSON.
 */
data class ShopperStatusRequest (
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("lat")
    val latitude: Double? = null,
    @SerializedName("lng")
    val longitude: Double? = null,
    @SerializedName("counter")
    val counter: Long? = null,
    @SerializedName("precision")
    val precision: Float? = null,
    @SerializedName("location_timestamp")
    val locationTimestamp: Long? = null,
    @SerializedName("transportation")
    val transportation: String? = null,
    @SerializedName("has_waze")
    val hasWaze: Boolean? = null
)
