/*
 * Gson model of a single metric's detail view, with optional feedback and an optional
 * GraphResponse chart. The class is open, so it can be subclassed.
 */
package com.evtenix.shopper.android.network.responses.metrics

import com.google.gson.annotations.SerializedName

open class MetricDetailsResponse(
    @SerializedName("id") val id: String,
    @SerializedName("description") val descriptor: String,
    @SerializedName("title") val title: String,
    @SerializedName("value") val value: String?,
    @SerializedName("display_value") val displayValue: String,
    @SerializedName("feedback") val feedback: FeedbackResponse?,
    @SerializedName("unit") val unit: String,
    @SerializedName("graph") val graph: GraphResponse?
)
