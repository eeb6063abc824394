/*
 * Stores one suggested replacement for a product of an order as a Room row, and converts remote
 * suggestion responses into that row. The Mapper companion copies response fields across and
 * splits nested price amounts into separate value and currency columns. It also serializes
 * supported-unit objects to JSON strings with Gson, and the matching get functions parse those
 * strings back when the row is read.
 */
package com.evtenix.shopper.data.local.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evtenix.shopper.data.remote.response.OrderReplacementAlternativeResponse
import com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse
import com.google.gson.Gson

/**
 * The table name differs from the class name, and every DAO query refers to it by that table name.
 */
@Entity(tableName = "AlternativeProductEntity")
open class ProductAlternativeEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    /** Parent order UUID. */
    var orderUuid: String,
    /** Original product id. */
    var originalProductId: Long? = 0L,
    /** Alternative id. */
    var alternativeId: String,

    var originalProductType: String? = null,
    var productDetailsId: Long? = 0L,
    var productDetailsName: String,
    var productDetailsBrand: String? = null,
    var productDetailsPackage: String? = null,
    var productDetailsCategory: String? = null,
    var productDetailsImgUrl: String? = null,
    var productDetailsScannedBarcode: String? = null,
    var requester: String? = null,
    var branchPriceAmountValue: Double? = null,
    var branchPriceAmountCurrency: String? = null,
    var shopperPriceAmountValue: Double? = null,
    var shopperPriceAmountCurrency: String? = null,
    var unitConversionRate: Float? = 0F,
    var quantity: Float? = null,
    var userQuantity: Float? = null,
    var customRequest: String? = null,
    /** Whether the alternative is selected. */
    var selected: Boolean = false,
    var shopperSelected: Boolean = false,
    var pricePerBuyUnitValue: Double? = null,
    var pricePerBuyUnitCurrency: String? = null,
    var customerSelectedQuantity: Float? = 0F,
    var rawSupportedUnitBuyUnit: String? = null,
    var rawSupportedUserUnitBuyUnit: String? = null,
    val saleRestriction: String?
) {
    /**
     * Named Mapper, so its functions are called on the class itself, for example
     * ProductAlternativeEntity.map(...).
     */
    companion object Mapper {

        /**
         * The id stays 0 so Room assigns one on insert; brand, branch price, selected and
         * shopperSelected are not set here and keep their defaults of null or false.
         */
        fun map(
            originalUuid: String,
            originalProductId: Long,
            originalProductType: String,
            suggestion: OrderReplacementAlternativeResponse
        ): ProductAlternativeEntity =
            ProductAlternativeEntity(
                orderUuid = originalUuid,
                originalProductId = originalProductId,
                alternativeId = suggestion.id,

                originalProductType = originalProductType,
                productDetailsId = suggestion.productId,
                productDetailsName = suggestion.name,
                productDetailsPackage = suggestion.`package`,
                productDetailsCategory = suggestion.category,
                productDetailsImgUrl = suggestion.imgUrl,
                productDetailsScannedBarcode = suggestion.scannedBarcode,
                requester = suggestion.requester,
                shopperPriceAmountValue = suggestion.shopperPriceAmountResponse?.value,
                shopperPriceAmountCurrency = suggestion.shopperPriceAmountResponse?.currencyCode,
                unitConversionRate = suggestion.unitConversionRate,
                quantity = suggestion.quantity,
                userQuantity = suggestion.userQuantity,
                pricePerBuyUnitValue = suggestion.pricePerBuyUnit?.value,
                pricePerBuyUnitCurrency = suggestion.pricePerBuyUnit?.currencyCode,
                customerSelectedQuantity = suggestion.customerSelectedQuantity,
                rawSupportedUnitBuyUnit = setDisplayBuyUnitResponse(suggestion.displayBuyUnit),
                rawSupportedUserUnitBuyUnit = suggestion.displayUserBuyUnit?.let {
                    // A missing user buy unit leaves the column null, whereas the buy unit is
                    // always serialized.
                    setDisplayUserBuyUnitResponse(it)
                },
                saleRestriction = suggestion.saleRestriction
            )

        fun setDisplayBuyUnitResponse(displayBuyUnitResponse: SupportedUnitResponse): String {
            // A new Gson instance per call writes the object's fields to a JSON string by
            // reflection.
            return Gson().toJson(displayBuyUnitResponse)
        }

        fun setDisplayUserBuyUnitResponse(displayUserBuyUnitResponse: SupportedUnitResponse): String {
            // Produces the same JSON shape as the buy-unit serializer, since both take a
            // SupportedUnitResponse.
            return Gson().toJson(displayUserBuyUnitResponse)
        }

        fun getDisplayBuyUnitResponse(displayBuyUnit: String): SupportedUnitResponse {
            // Reverses the serialization above; malformed JSON makes Gson throw a
            // JsonSyntaxException.
            return Gson().fromJson(displayBuyUnit, SupportedUnitResponse::class.java)
        }

        fun getDisplayUserBuyUnitResponse(displayUserBuyUnit: String): SupportedUnitResponse {
            // rawSupportedUserUnitBuyUnit can be null, so callers must check it before passing it
            // here.
            return Gson().fromJson(displayUserBuyUnit, SupportedUnitResponse::class.java)
        }
    }
}
