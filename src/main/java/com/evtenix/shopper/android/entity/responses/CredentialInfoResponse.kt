package com.evtenix.shopper.android.entity.responses

import com.google.gson.annotations.SerializedName

/**
 * The shopper's credential as the server sends it with the profile; kept in the preferences as
 * JSON.
 */
data class CredentialInfoResponse(
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("expiration_date")
    val expirationDate: String? = null
)
