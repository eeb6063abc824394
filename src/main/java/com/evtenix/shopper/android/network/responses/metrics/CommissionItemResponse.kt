/*
 * Gson model of one commission entry. It holds the total, the dates, the type with its display
 * label, an optional linked order and a list of breakdown items.
 */
package com.evtenix.shopper.android.network.responses.metrics

import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.google.gson.annotations.SerializedName

class CommissionItemResponse(
    @SerializedName("id") val id: String,
    @SerializedName("total") val amount: AmountResponse,
    @SerializedName("comments") val comments: String,
    @SerializedName("commission_date") val date: String,
    @SerializedName("commission_type") val type: String,
    @SerializedName("commission_type_label") val typeLabel: String,
    @SerializedName("payment_date") val paymentDate: String?,
    @SerializedName("payment_date_label") val paymentDateLabel: String,
    @SerializedName("order") val orderCommission: OrderCommissionResponse?,
    @SerializedName("breakdown") val breakdown: List<BreakdownItemResponse>
)
