/*
 * Carries a sampled item, the reasons a shopper may reject it, and the shopper's stock unit count.
 */
package com.evtenix.shopper.data.remote.response

import com.google.gson.annotations.SerializedName

data class SampleResponse(
    @SerializedName("item")
    val itemResponse: ItemResponse,

    @SerializedName("reject_reasons")
    val rejectReasonResponses: List<SampleRejectReasonResponse>,

    @SerializedName("shopper_stock_units")
    val stockUnits: Int
)
