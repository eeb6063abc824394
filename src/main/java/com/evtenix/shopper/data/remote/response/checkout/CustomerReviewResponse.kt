/*
 * Gson model for a customer review state: a CustomerReviewStatus, optional title-and-body content,
 * an optional remaining wait in seconds, and a call flag.
 */
package com.evtenix.shopper.data.remote.response.checkout

import com.evtenix.shopper.commons.CustomerReviewStatus
import com.google.gson.annotations.SerializedName

data class CustomerReviewResponse(
    @SerializedName("content") val content: ReviewStatusContent?,
    @SerializedName("status") val status: CustomerReviewStatus,
    @SerializedName("remaining_waiting_seconds") val remainingWaitingSeconds: Int?,
    @SerializedName("call_required") val callRequired: Boolean = false
)
