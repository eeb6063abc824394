/*
 * Describes a driver by id, names and picture URL, and also carries coordinates;
 * DriverResponseEvent has the same identity fields without them.
 */
package com.evtenix.shopper.data.remote.response.handoff

import com.google.gson.annotations.SerializedName

data class DriverResponse(
    @SerializedName("id")
    var id: String,
    @SerializedName("first_name")
    var firstName: String,
    @SerializedName("last_name")
    var lastName: String,
    @SerializedName("profile_picture_url")
    var profilePictureUrl: String,
    @SerializedName("lat")
    var locationLatitude: Double,
    @SerializedName("lng")
    var locationLongitude: Double
)
