/*
 * Gson model pairing a topic's JSON key with its label.
 */
package com.evtenix.shopper.data.remote.response

import com.google.gson.annotations.SerializedName

data class TopicResponse(
    @SerializedName("key") var key: String,
    @SerializedName("label") var label: String
)
