/*
 * Holds a name and optional picture URL read from JSON.
 */
package com.evtenix.shopper.data.remote.response

import com.google.gson.annotations.SerializedName

data class SomResponse (
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("profile_picture_url")
    val profilePictureUrl: String? = null
) {
    fun fullName(): String {
        // A space joins the parts: "Jo" and "Smith" give "Jo Smith".
        return "$firstName $lastName"
    }
}
