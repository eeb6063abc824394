/*
 * Holds chat availability and topics from JSON; a missing available key leaves it false.
 */
package com.evtenix.shopper.data.remote.response

import com.google.gson.annotations.SerializedName

data class SomChatCapabilitiesResponse (
    @SerializedName("available")
    var available: Boolean = false,
    @SerializedName("topics")
    var topics: List<TopicResponse>
)
