/*
 * Pairs the order_id string with the customer review payload nested under the data key.
 */
package com.evtenix.shopper.data.remote.response.checkout

import com.google.gson.annotations.SerializedName

data class ReplacementProcessResponse(
    @SerializedName("order_id") val orderUuid: String,
    @SerializedName("data") val customerReviewResponse: CustomerReviewResponse
)
