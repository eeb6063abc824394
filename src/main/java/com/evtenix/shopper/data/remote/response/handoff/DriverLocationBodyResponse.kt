/*
 * Holds a driver's coordinates as doubles, read from the "lat" and "lng" keys.
 */
package com.evtenix.shopper.data.remote.response.handoff

import com.google.gson.annotations.SerializedName

data class DriverLocationBodyResponse(
    @SerializedName("lat")
    var locationLatitude: Double,
    @SerializedName("lng")
    var locationLongitude: Double
)
