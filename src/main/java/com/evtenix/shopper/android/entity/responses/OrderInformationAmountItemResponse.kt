/*
 * An order information item whose value is an AmountResponse. It carries an OrderInformationType
 * tag and a display label, and extends OrderInformationItemResponse.
 */
package com.evtenix.shopper.android.entity.responses

import com.evtenix.shopper.android.enums.OrderInformationType
import com.evtenix.shopper.data.remote.response.AmountResponse
import com.google.gson.annotations.SerializedName

data class OrderInformationAmountItemResponse(
    @SerializedName(value = "type") val type: OrderInformationType,
    @SerializedName(value = "label") val label: String,
    @SerializedName(value = "value") val value: AmountResponse
) : OrderInformationItemResponse()
