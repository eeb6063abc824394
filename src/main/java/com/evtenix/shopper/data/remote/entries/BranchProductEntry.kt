/*
 * Gson-mapped branch product entry; JSON key package fills format and currency fills currencyCode,
 * while brand, image, format and currency may be null.
 */
package com.evtenix.shopper.data.remote.entries

import com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse
import com.google.gson.annotations.SerializedName

data class BranchProductEntry(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("brand")
    val brand: BrandEntry?,
    @SerializedName("img_url")
    val imgUrl: String?,
    @SerializedName("package")
    val format: String?,
    @SerializedName("price")
    val price: Float,
    @SerializedName("display_buy_unit")
    val displayBuyUnit: SupportedUnitResponse,
    @SerializedName("currency")
    val currencyCode: String?
)
