/*
 * Gson-mapped order information entry whose value is a String, alongside its type and label; the
 * text counterpart of the duration item.
 */
package com.evtenix.shopper.android.entity.responses

import com.evtenix.shopper.android.enums.OrderInformationType
import com.google.gson.annotations.SerializedName

data class OrderInformationTextItemResponse(
    @SerializedName("type")
    val type: OrderInformationType,
    @SerializedName("label")
    val label: String,
    @SerializedName("value")
    val value: String
) : OrderInformationItemResponse()
