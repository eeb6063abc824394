/*
 * Gson-mapped order information entry whose value is a Long, alongside its type and label; one of
 * the two item response subtypes.
 */
package com.evtenix.shopper.android.entity.responses

import com.evtenix.shopper.android.enums.OrderInformationType
import com.google.gson.annotations.SerializedName

data class OrderInformationDurationItemResponse(
    @SerializedName("type")
    val type: OrderInformationType,
    @SerializedName("label")
    val label: String,
    @SerializedName("value")
    val value: Long
) : OrderInformationItemResponse()
