/*
 * Gson model of one earnings period. It holds the order count, the start and end dates as strings,
 * and the earnings in that period.
 */
package com.evtenix.shopper.android.network.responses.metrics

import com.google.gson.annotations.SerializedName

class EarningsPeriodResponse(
    @SerializedName("orders_count") val orderCount: Int,
    @SerializedName("start_date") val startDate: String,
    @SerializedName("end_date") val endDate: String,
    @SerializedName("earnings") val earnings: EarningsResponse
)
