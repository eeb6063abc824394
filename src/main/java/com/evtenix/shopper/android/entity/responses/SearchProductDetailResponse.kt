/*
 * Gson model for the product details nested in an order search result. The display buy unit is the
 * only required field, unit_conversion_rate defaults to 0f, and the rest is nullable. The
 * `package` property is backquoted because package is a Kotlin keyword.
 */
package com.evtenix.shopper.android.entity.responses

import com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse
import com.google.gson.annotations.SerializedName

data class SearchProductDetailResponse(
        @SerializedName("id")
        val id: Long = 0,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("brand_name")
        val brand: String? = null,
        @SerializedName("package")
        val `package`: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("img_url")
        val imgUrl: String? = null,
        @SerializedName("barcodes")
        val barcodes: List<String>? = null,
        @SerializedName("display_buy_unit")
        val displayBuyUnitResponse: SupportedUnitResponse,
        @SerializedName("unit_conversion_rate")
        val unitConversionRate: Float = 0f,
        @SerializedName("display_user_buy_unit")
        val displayUserBuyUnitResponse: SupportedUnitResponse? = null,
        @SerializedName("sale_restriction")
        val saleRestriction: String? = null
)
