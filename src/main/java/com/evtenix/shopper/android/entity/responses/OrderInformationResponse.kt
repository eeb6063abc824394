/*
 * Gson-mapped order information payload: a disclaimer string plus its items, kept as an unparsed
 * JsonArray.
 */
package com.evtenix.shopper.android.entity.responses

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

data class OrderInformationResponse(
    @SerializedName("disclaimer")
    val disclaimer: String,
    @SerializedName("items")
    val itemResponses: JsonArray
)
