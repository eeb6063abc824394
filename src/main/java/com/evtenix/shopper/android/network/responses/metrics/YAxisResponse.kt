/*
 * Gson model of a chart's y-axis bounds, label and granularity, as sent by the server rather than
 * derived like GraphLimits.
 */
package com.evtenix.shopper.android.network.responses.metrics

import com.google.gson.annotations.SerializedName

class YAxisResponse(
    @SerializedName("axis_min") val min: Float,
    @SerializedName("label") val label: String,
    @SerializedName("axis_max") val max: Float,
    @SerializedName("granularity") val granularity: Float
)
