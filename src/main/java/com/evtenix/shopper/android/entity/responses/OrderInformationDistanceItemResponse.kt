/*
 * An order information item whose value is a Double. It carries an OrderInformationType tag and a
 * label, and extends OrderInformationItemResponse.
 */
package com.evtenix.shopper.android.entity.responses

import com.evtenix.shopper.android.enums.OrderInformationType
import com.google.gson.annotations.SerializedName

data class OrderInformationDistanceItemResponse(
    @SerializedName(value = "type") val type: OrderInformationType,
    @SerializedName(value = "label") val label: String,
    @SerializedName(value = "value") val value: Double
) : OrderInformationItemResponse()
