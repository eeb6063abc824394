/*
 * Gson model of a metric as listed in OverviewResponse. It has the same fields as
 * MetricDetailsResponse except graph, and here feedback is declared non-null.
 */
package com.evtenix.shopper.android.network.responses.metrics

import com.google.gson.annotations.SerializedName

class MetricOverviewResponse(
    @SerializedName("id") val id: String,
    @SerializedName("description") val descriptor: String,
    @SerializedName("title") val title: String,
    @SerializedName("value") val value: String?,
    @SerializedName("display_value") val displayValue: String,
    @SerializedName("unit") val unit: String,
    @SerializedName("feedback") val feedback: FeedbackResponse,
)
