/*
 * Holds one product as Gson reads it from JSON: its id, text details, barcodes, quantities,
 * shopper price, display units and request details. Every property is var except saleRestriction,
 * so the other decoded values can be changed after parsing.
 */
package com.evtenix.shopper.data.remote.response

import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse
import com.google.gson.annotations.SerializedName

data class OriginalProductAlternativeResponse(
    @SerializedName("id") var id: Long,
    @SerializedName("product_type") var originalProductType: String? = null,
    @SerializedName("name") var name: String,
    @SerializedName(value = "brand", alternate = ["brand_name"]) var brand: String? = null,
    @SerializedName("package") var `package`: String,
    @SerializedName("category") var category: String? = null,
    @SerializedName("img_url") var imgUrl: String? = null,
    @SerializedName("scanned_barcode") var scannedBarcode: String? = null,
    @SerializedName("barcodes") var barcodes: List<String>? = null,
    @SerializedName("quantity") var quantity: Float = 0f,
    @SerializedName("user_quantity") var userQuantity: Float? = null,
    @SerializedName("unit_conversion_rate") var unitConversionRate: Float? = 0f,
    @SerializedName("shopper_price") var shopperPriceAmountResponse: AmountResponse? = null,
    @SerializedName("selected") var selected: Boolean = false,
    @SerializedName("requester") var requester: String?,
    @SerializedName("custom_request") var customRequest: String? = null,
    @SerializedName("sale_restriction") val saleRestriction: String?,
    @SerializedName("display_buy_unit") var displayBuyUnit: SupportedUnitResponse,
    @SerializedName("display_user_buy_unit") var displayUserBuyUnit: SupportedUnitResponse? = null
)
