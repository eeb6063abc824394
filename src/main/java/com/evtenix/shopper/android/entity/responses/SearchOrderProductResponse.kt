/*
 * Gson model for one product in an order search result, holding its id, category, an optional
 * branch price and the required product details.
 */
package com.evtenix.shopper.android.entity.responses

import com.google.gson.annotations.SerializedName

data class SearchOrderProductResponse(
        @SerializedName("id")
        val id: Long = 0,
        @SerializedName("category")
        val category: String? = null,
        @SerializedName("branch_price_amount")
        val branchPriceAmountResponse: AmountResponse? = null,
        @SerializedName("product_details")
        val searchProductDetailResponse: SearchProductDetailResponse
)
