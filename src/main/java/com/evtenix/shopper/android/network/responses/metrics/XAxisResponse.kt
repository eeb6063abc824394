package com.evtenix.shopper.android.network.responses.metrics

import com.google.gson.annotations.SerializedName

/**
 * The x-axis of a metric graph; its points are named by the graph's labels.
 */
class XAxisResponse(
    @SerializedName("label") val label: String
)
