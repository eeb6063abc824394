package com.evtenix.shopper.android.network.responses.metrics

import com.google.gson.annotations.SerializedName

/**
 * Advice shown under a metric.
 */
class FeedbackResponse(
    @SerializedName("message") val message: String
)
