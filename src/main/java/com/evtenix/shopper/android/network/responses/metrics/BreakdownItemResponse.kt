/*
 * Gson model that pairs one breakdown amount with the concept that explains it.
 * CommissionItemResponse and EarningsResponse hold lists of these.
 */
package com.evtenix.shopper.android.network.responses.metrics

import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.google.gson.annotations.SerializedName

class BreakdownItemResponse(
    @SerializedName("amount") val amount: AmountResponse,
    @SerializedName("concept") val concept: BreakdownItemConceptResponse
)
