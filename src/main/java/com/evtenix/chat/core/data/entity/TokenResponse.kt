/*
 * Gson model of a token reply, read from the access_token and expires_in keys.
 */
package com.evtenix.chat.core.data.entity

import com.google.gson.annotations.SerializedName

data class TokenResponse(
  @SerializedName("access_token") val accessToken: String,
  @SerializedName("expires_in") val expiresIn: Long
)
