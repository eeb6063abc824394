/*
 * Gson model of an earnings total with an optional extra labelled amount and an optional breakdown
 * list.
 */
package com.evtenix.shopper.android.network.responses.metrics

import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.google.gson.annotations.SerializedName

class EarningsResponse(
    @SerializedName("total") val total: AmountResponse,
    @SerializedName("extra_data") val extraData: EarningExtraInfoResponse?,
    @SerializedName("breakdown") val breakdown: List<BreakdownItemResponse>?
)
