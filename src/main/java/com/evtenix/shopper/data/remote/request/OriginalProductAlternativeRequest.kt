/*
 * Request payload for an alternative to an original product, with a numeric id and no product id,
 * scanned barcode or price per buy unit.
 */
package com.evtenix.shopper.data.remote.request

import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.google.gson.annotations.SerializedName

/**
 * Only id and buyUnit have no default; both quantities start at zero and every other field starts
 * at null.
 */
open class OriginalProductAlternativeRequest(
    @SerializedName("id") var id: Long,
    @SerializedName("product_type") var productType: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("package") var `package`: String? = null,
    @SerializedName("user_quantity") var userQuantity: Float? = 0f,
    @SerializedName("quantity") var quantity: Float? = 0f,
    @SerializedName("buy_unit") var buyUnit: String,
    @SerializedName("user_buy_unit") var userBuyUnit: String? = null,
    @SerializedName("requester") var requester: String? = null,
    @SerializedName("shopper_price") var shopperPrice: AmountResponse? = null,
    @SerializedName("sale_restriction") val saleRestriction: String? = null
)
