/*
 * Holds a disclaimer text and its list of order information items, both required and mapped by
 * Gson.
 */
package com.evtenix.shopper.android.entity.responses

import com.google.gson.annotations.SerializedName

data class CustomOrderInformationResponse(
    @SerializedName("disclaimer")
    val disclaimer: String,
    @SerializedName("items")
    val itemResponses: List<OrderInformationItemResponse>
)
