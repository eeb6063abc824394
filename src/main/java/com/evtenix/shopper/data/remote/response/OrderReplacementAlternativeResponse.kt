/*
 * Gson model of one replacement alternative in an order, mapping snake_case JSON keys onto mutable
 * Kotlin properties. Prices and the price per buy unit reuse AmountResponse, and the two display
 * units reuse SupportedUnitResponse. Brand is read from either "brand" or "brand_name" through the
 * annotation's alternate name. Most fields are nullable, but id, name, package and displayBuyUnit
 * are declared non-null.
 */
package com.evtenix.shopper.data.remote.response

import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse
import com.google.gson.annotations.SerializedName

/**
 * Some parameters have no default, so there is no no-argument constructor. Gson then fills only
 * the keys present in the JSON, and the declared defaults such as selected = false or
 * unitConversionRate = 0f apply only when the object is built in Kotlin code.
 */
data class OrderReplacementAlternativeResponse(
    @SerializedName("id")
    var id: String,
    @SerializedName("product_id")
    var productId: Long? = null,
    @SerializedName("product_type")
    var originalProductType: String? = null,
    @SerializedName("name")
    var name: String,
    @SerializedName(value = "brand", alternate = ["brand_name"])
    var brand: String? = null,
    @SerializedName("package")
    var `package`: String,
    @SerializedName("category")
    var category: String? = null,
    @SerializedName("img_url")
    var imgUrl: String? = null,
    @SerializedName("scanned_barcode")
    var scannedBarcode: String? = null,
    @SerializedName("barcodes")
    var barcodes: List<String>? = null,
    @SerializedName("quantity")
    var quantity: Float? = null,
    @SerializedName("user_quantity")
    var userQuantity: Float? = null,
    @SerializedName("unit_conversion_rate")
    var unitConversionRate: Float? = 0f,
    @SerializedName("shopper_price")
    var shopperPriceAmountResponse: AmountResponse? = null,
    @SerializedName("selected")
    var selected: Boolean = false,
    @SerializedName("requester")
    var requester: String?,
    @SerializedName("custom_request")
    var customRequest: String? = null,
    @SerializedName("has_alcohol")
    val hasAlcohol: Boolean? = false,
    @SerializedName("sale_restriction")
    val saleRestriction: String?,
    @SerializedName("price_per_buy_unit")
    val pricePerBuyUnit: AmountResponse? = null,
    @SerializedName("customer_selected_quantity")
    val customerSelectedQuantity: Float? = null,
    @SerializedName("display_buy_unit")
    var displayBuyUnit: SupportedUnitResponse,
    @SerializedName("display_user_buy_unit")
    var displayUserBuyUnit: SupportedUnitResponse? = null
)
