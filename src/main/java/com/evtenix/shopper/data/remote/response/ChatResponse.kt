package com.evtenix.shopper.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * The chat room of an order with one receiver, and the chat provider that holds it.
 */
data class ChatResponse(
    @SerializedName("room_id")
    val roomId: String,
    @SerializedName("provider")
    val provider: String
)
