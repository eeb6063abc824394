/*
 * Gson model for one step: its display text plus extra and scan payloads, each null when the JSON
 * omits them.
 */
package com.evtenix.shopper.android.entity.responses

import com.google.gson.annotations.SerializedName

data class StepsInfoResponse(
    @SerializedName("text")
    val text: String,
    @SerializedName("extra_data")
    var extraData: ExtraDataResponse?,
    @SerializedName("scan_data")
    val scanData: ScanDataResponse?,
)
