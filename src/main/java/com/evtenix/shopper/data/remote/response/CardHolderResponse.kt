package com.evtenix.shopper.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * The person a payment card belongs to.
 */
data class CardHolderResponse(
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("user_id")
    val userId: Int? = null,
    @SerializedName("picture_url")
    val pictureUrl: String? = null,
    @SerializedName("full_name")
    val fullName: String? = null
)
