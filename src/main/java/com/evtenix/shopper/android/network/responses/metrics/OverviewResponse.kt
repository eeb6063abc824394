/*
 * Gson model of the metrics overview. It holds the metric list, optional current and last earnings
 * periods, the calculation description and optional earnings help text.
 */
package com.evtenix.shopper.android.network.responses.metrics

import com.google.gson.annotations.SerializedName

class OverviewResponse(
    @SerializedName("metrics") val metrics: List<MetricOverviewResponse>,
    @SerializedName("current_period") val currentPeriod: EarningsPeriodResponse?,
    @SerializedName("last_period") val lastPeriod: EarningsPeriodResponse?,
    @SerializedName("metrics_calculation_description") val calculationDescription: String,
    @SerializedName("earnings_help_text") val earningsHelpText: String?
)
