/*
 * Wraps the coordinate object found under the "location" key.
 */
package com.evtenix.shopper.data.remote.response.handoff

import com.google.gson.annotations.SerializedName

data class DriverLocationResponse(
    @SerializedName("location")
    var location: DriverLocationBodyResponse
)
