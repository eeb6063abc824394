/*
 * Gson model of one chart series, with its point values and legend text.
 */
package com.evtenix.shopper.android.network.responses.metrics

import com.google.gson.annotations.SerializedName

class GraphicDataSetResponse(
    @SerializedName("data") val data: List<Float>,
    @SerializedName("legend") val legend: String
)
