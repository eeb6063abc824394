/*
 * Gson location payload whose private fields are serialized under the keys given by
 * SerializedName, such as location_timestamp.
 */
package com.evtenix.shopper.android.network.requests

import com.google.gson.annotations.SerializedName

class LocationRequest(
        @SerializedName("lat") private val lat: Double,
        @SerializedName("lng") private val lng: Double,
        @SerializedName("counter") private val counter: Long,
        @SerializedName("precision") private val precision: Float,
        @SerializedName("location_timestamp") private val locationTimestamp: Long
)
