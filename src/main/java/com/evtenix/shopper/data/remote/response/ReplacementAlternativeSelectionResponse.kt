/*
 * Holds the JSON result of choosing a replacement for an order item: the original product,
 * suggested alternatives, the selected one and a refund flag.
 */
package com.evtenix.shopper.data.remote.response

import com.google.gson.annotations.SerializedName

data class ReplacementAlternativeSelectionResponse(
    @SerializedName("original")
    val original: OriginalProductAlternativeResponse? = null,

    @SerializedName("suggested")
    val suggested: List<OrderReplacementAlternativeResponse>? = null,

    @SerializedName("selected")
    val selected: OrderReplacementAlternativeResponse? = null,

    @SerializedName("refunded")
    val refunded: Boolean? = null
)
