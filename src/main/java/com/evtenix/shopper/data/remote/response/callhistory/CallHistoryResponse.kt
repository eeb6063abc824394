package com.evtenix.shopper.data.remote.response.callhistory

import com.google.gson.annotations.SerializedName

/**
 * One call of an order, as listed by the server and pushed on status updates. Duration and rating
 * are absent until the call has ended or been rated.
 */
data class CallHistoryResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("call_type")
    val callType: String,
    @SerializedName("call_status")
    val callStatus: String,
    @SerializedName("call_status_human")
    val callStatusHuman: String,
    @SerializedName("created")
    val created: String,
    @SerializedName("created_ago")
    val createdAgo: String,
    @SerializedName("duration")
    val duration: Long? = null,
    @SerializedName("rating")
    val rating: Long? = null
)
