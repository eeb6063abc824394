/*
 * Holds picking data decoded by Gson: a product count, an optional multiplier and a canceled flag.
 */
package com.evtenix.shopper.data.remote.response

import com.google.gson.annotations.SerializedName

data class PickingResponse(
    @SerializedName("products_quantity") val productQuantity: Int = 0,
    @SerializedName("multiplier") val multiplier: Double? = null,
    @SerializedName("is_canceled") val isCanceled: Boolean = false
)
