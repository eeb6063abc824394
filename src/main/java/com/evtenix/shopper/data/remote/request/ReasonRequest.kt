/*
 * Request body pairing a reason text with its type string.
 */
package com.evtenix.shopper.data.remote.request

import com.google.gson.annotations.SerializedName

data class ReasonRequest(
    @SerializedName("reason")
    val reason: String,
    @SerializedName("type")
    val type: String,
)
