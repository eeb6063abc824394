/*
 * Gson decodes a JSON object into this class, mapping the status field to a CustomerReviewResponse
 * and the items array to a list of ReplacementAlternativeSelectionResponse.
 */
package com.evtenix.shopper.data.remote.response

import com.evtenix.shopper.data.remote.response.checkout.CustomerReviewResponse
import com.google.gson.annotations.SerializedName

class OrderReplacementAlternativeSelectionsResponse(
    @SerializedName("status") val status: CustomerReviewResponse,
    @SerializedName("items") val items: List<ReplacementAlternativeSelectionResponse>,
)
