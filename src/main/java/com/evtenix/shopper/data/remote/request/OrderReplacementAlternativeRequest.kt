/*
 * Describes one replacement alternative sent to the server and builds it from a stored
 * ProductAlternativeEntity. The companion Mapper copies entity fields across, turns the raw unit
 * codes into short names through ProductAlternativeEntity.Mapper, and wraps the price fields into
 * AmountResponse objects. SerializedName fixes each JSON key, so renaming a property leaves the
 * wire format unchanged.
 */
package com.evtenix.shopper.data.remote.request

import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.evtenix.shopper.logic.BaseMapper
import com.evtenix.shopper.data.local.database.ProductAlternativeEntity
import com.google.gson.annotations.SerializedName

/**
 * Only id and buyUnit have no default; both quantities default to zero and every other field
 * defaults to null.
 */
open class OrderReplacementAlternativeRequest(
    @SerializedName("id") var id: String,
    @SerializedName("product_id") var productId: Long? = null,
    @SerializedName("product_type") var productType: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("package") var `package`: String? = null,
    @SerializedName("user_quantity") var userQuantity: Float? = 0f,
    @SerializedName("quantity") var quantity: Float? = 0f,
    @SerializedName("buy_unit") var buyUnit: String,
    @SerializedName("user_buy_unit") var userBuyUnit: String? = null,
    @SerializedName("requester") var requester: String? = null,
    @SerializedName("shopper_price") var shopperPrice: AmountResponse? = null,
    @SerializedName("scanned_barcode") var scannedBarcode: String? = null,
    @SerializedName("price_per_buy_unit") val pricePerBuyUnit: AmountResponse? = null,
    @SerializedName("sale_restriction") val saleRestriction: String? = null
) {
    /**
     * Because the companion extends BaseMapper, callers can write
     * OrderReplacementAlternativeRequest.map(entity) through the class name.
     */
    companion object Mapper : BaseMapper<OrderReplacementAlternativeRequest, ProductAlternativeEntity>() {
        /**
         * Requires rawSupportedUnitBuyUnit and shopperPriceAmountCurrency to be non-null, or the
         * !! assertions throw NullPointerException; a null user unit simply leaves userBuyUnit
         * null.
         */
        override fun map(input: ProductAlternativeEntity): OrderReplacementAlternativeRequest {
            // pricePerBuyUnit is built only when both value and currency are present, so a value
            // of 2.5 with a null currency yields null, not a partial amount.
            return OrderReplacementAlternativeRequest(
                id = input.alternativeId,
                productId = input.productDetailsId,
                productType = input.originalProductType,
                name = input.productDetailsName,
                `package` = input.productDetailsPackage,
                userQuantity = input.userQuantity,
                quantity = input.quantity,
                buyUnit = ProductAlternativeEntity.Mapper.getDisplayBuyUnitResponse(input.rawSupportedUnitBuyUnit!!).shortName,
                userBuyUnit = input.rawSupportedUserUnitBuyUnit?.let { ProductAlternativeEntity.Mapper.getDisplayUserBuyUnitResponse(it).shortName },
                requester = input.requester,
                shopperPrice = AmountResponse(
                    value = input.shopperPriceAmountValue,
                    currencyCode = input.shopperPriceAmountCurrency!!
                ),
                saleRestriction = input.saleRestriction,
                scannedBarcode = input.productDetailsScannedBarcode,
                pricePerBuyUnit = if (input.pricePerBuyUnitValue != null && input.pricePerBuyUnitCurrency != null) AmountResponse(
                    value = input.pricePerBuyUnitValue,
                    currencyCode = input.pricePerBuyUnitCurrency!!
                ) else null
            )
        }
    }
}
