package com.evtenix.shopper.commons

import com.google.gson.annotations.SerializedName

/**
 * OAuth token pair issued at login and on refresh; requests send "tokenType accessToken".
 */
data class ApiToken(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("token_type") val tokenType: String?,
    @SerializedName("refresh_token") val refreshToken: String?
)
