/*
 * Carries the customer's names and profile picture URL for a delivery, decoded by Gson from
 * snake_case JSON keys.
 */
package com.evtenix.shopper.android.entity.responses.order

import com.google.gson.annotations.SerializedName

data class CustomerDeliveryEntity(
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("profile_picture_url")
    val profilePictureUrl: String
)
