/*
 * Holds only a driver's identity: id, names and profile picture URL; DriverAssignationResponse
 * nests it under "driver".
 */
package com.evtenix.shopper.data.remote.response.handoff

import com.google.gson.annotations.SerializedName

data class DriverResponseEvent(
        @SerializedName("id")
        var id: String,
        @SerializedName("first_name")
        var firstName: String,
        @SerializedName("last_name")
        var lastName: String,
        @SerializedName("profile_picture_url")
        var profilePictureUrl: String
)
