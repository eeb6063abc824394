/*
 * Gson model of a list of commission entries together with an earnings summary.
 */
package com.evtenix.shopper.android.network.responses.metrics

import com.google.gson.annotations.SerializedName

class CommissionResponse(
    @SerializedName("commissions") val commissions: List<CommissionItemResponse>,
    @SerializedName("earnings") val earnings: EarningsResponse
)
