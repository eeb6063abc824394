/*
 * Pairs a product id, kept as a String, with its ProductTypeResponse type, both read from JSON by
 * Gson.
 */
package com.evtenix.shopper.data.remote.response

import com.evtenix.shopper.data.remote.response.enums.ProductTypeResponse
import com.google.gson.annotations.SerializedName

data class RelatedProductResponse (
    @SerializedName("id") val productId: String,
    @SerializedName("type") val type: ProductTypeResponse,
)
