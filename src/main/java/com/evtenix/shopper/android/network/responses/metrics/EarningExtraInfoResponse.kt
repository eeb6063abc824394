/*
 * Gson model of an extra labelled amount that EarningsResponse may carry alongside its total.
 */
package com.evtenix.shopper.android.network.responses.metrics

import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.google.gson.annotations.SerializedName

class EarningExtraInfoResponse(
    @SerializedName("label") val label: String,
    @SerializedName("amount") val amount: AmountResponse
)
