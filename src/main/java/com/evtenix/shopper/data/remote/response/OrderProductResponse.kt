/*
 * Holds one ordered product, filled either by Gson from JSON (keys come from the SerializedName
 * annotations) or from a local database row by the companion's createProductFromCursor. The
 * instance methods compute answers from the fields: type and requester checks, whether a standby
 * item is ready (the replacement product is checked instead when replacedBy is set), and whether a
 * separate user buy unit applies. The cursor path reads each column by name, turns enum columns
 * into enums with valueOf, and parses JSON columns with one Gson instance. The replacement product
 * is attached only after the main product is built. Equality compares product ids before the
 * superclass check.
 */
package com.evtenix.shopper.data.remote.response

import android.database.Cursor
import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.evtenix.shopper.android.entity.responses.ProductDetails
import com.evtenix.shopper.android.enums.ProductTypes
import com.evtenix.shopper.android.enums.ReplaceableTypes
import com.evtenix.shopper.android.enums.Requester
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.commons.Utils
import com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class OrderProductResponse(
    var localIdentifier: String? = null,
    @SerializedName("status")
    var status: ProductStatuses? = null,
    @SerializedName("quantity_found")
    var quantityFound: Float = 0F,
    @SerializedName("user_quantity_found")
    var userQuantityFound: Float = 0F,
    @SerializedName("unit_conversion_rate")
    var unitConversionRate: Float? = 0F,
    @SerializedName("product")
    var productDetails: ProductDetails? = null,
    @SerializedName("last_updated")
    var lastUpdated: Long = 0,
    @SerializedName("branch_price_amount")
    var branchPriceAmountResponse: AmountResponse? = null,
    @SerializedName("shopper_price_amount")
    var shopperPriceAmountResponse: AmountResponse? = null,
    @SerializedName("found_status")
    val foundStatus: String? = null,
    @SerializedName("code_scan_required")
    var codeScanRequired: Boolean = false,
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("quantity")
    var quantity: Float = 0F,
    @SerializedName("user_quantity")
    var userQuantity: Float = 0F,
    @SerializedName("replaced_by")
    var replacedBy: OrderProductResponse? = null,
    @SerializedName("type")
    var productType: ProductTypes? = null,
    @SerializedName("replaceable")
    private var replaceable: ReplaceableTypes? = null,
    @SerializedName("created_by")
    var requester: String? = null,
    @SerializedName("have_alternatives")
    var haveAlternatives: Boolean? = null,
    @SerializedName("alternatives_count")
    var alternativesCount: Long = 0,
    @SerializedName("pre_refunded")
    var isPreRefunded: Boolean = false,
    @SerializedName("display_buy_unit")
    var displayBuyUnit: SupportedUnitResponse,
    @SerializedName("display_user_buy_unit")
    var displayUserBuyUnit: SupportedUnitResponse? = null,
    @SerializedName("sale_restriction")
    var saleRestriction: String? = null
) {

    // Needed because the replaceable field is private. This sets the value that replaceableType
    // reads.
    fun setReplaceable(replaceable: ReplaceableTypes) {
        this.replaceable = replaceable
    }

    // A null replaceable falls back to REPLACEABLE, so this getter never returns null even though
    // its type is nullable.
    val replaceableType: ReplaceableTypes? get() = replaceable ?: ReplaceableTypes.REPLACEABLE

    fun isCustomProduct(): Boolean = productType == ProductTypes.ORDER_CUSTOM_PRODUCT

    fun isOnStandBy(): Boolean = status == ProductStatuses.STAND_BY

    // The requester string is compared with the enum constant's name, so a null requester or a
    // requester spelled differently gives false.
    fun isCustomProductCreatedByCustomer(): Boolean =
        ((Requester.CUSTOMER.name == requester) && (productType == ProductTypes.ORDER_CUSTOM_PRODUCT))

    fun isCustomProductCreatedByShopper(): Boolean =
        ((Requester.SHOPPER.name == requester) && (productType == ProductTypes.ORDER_CUSTOM_PRODUCT))

    // The !! runs only when the status is STAND_BY, because && short-circuits. A standby product
    // with null productDetails throws. A negative product id counts as not yet created here.
    fun isNotYetCreatedget() = status == ProductStatuses.STAND_BY && productDetails!!.id < 0

    // Returns true only when a user buy unit exists and its type differs from the display buy
    // unit's type. If both have the same type, this gives false.
    fun hasUserBuyUnit(): Boolean {
        val userBuyUnit = displayUserBuyUnit ?: return false
        val buyBuyUnitType = displayBuyUnit.type
        val userUnitType = userBuyUnit.type
        return buyBuyUnitType != userUnitType
    }

    // With no replacement, the product is ready only when its shopper price value is positive and
    // quantityFound is positive. For example, a price of 12.5 with quantityFound 0 gives false,
    // and a null price or null value also gives false.
    fun isStandbyReady(): Boolean = if (replacedBy == null) {
        shopperPriceAmountResponse?.value?.let { it > 0 && quantityFound > 0 } ?: false
    } else {
        // When a replacement exists, only the replacement's price and quantity found count. The
        // original product's values are ignored.
        replacedBy?.shopperPriceAmountResponse?.value?.let { it > 0 && replacedBy!!.quantityFound > 0 }
            ?: false
    }

    // Two references to the same instance are equal at once. Objects of different classes, or a
    // null, are never equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        val orderProduct = other as OrderProductResponse
        val productId = productDetails?.id
        val otherProductId = orderProduct.productDetails?.id
        // Differing product ids make the objects unequal, including the case where one side has
        // productDetails and the other does not.
        if (productId != otherProductId) {
            return false
        }
        return super.equals(other)
    }

    companion object {

        /**
         * Every column is looked up by name on the cursor's current row. The cursor must already
         * be positioned on a row.
         */
        fun createProductFromCursor(cursor: Cursor): OrderProductResponse {
            val gson = Gson()
            val dbId = cursor.getLong(cursor.getColumnIndex("_id"))
            val localId = cursor.getString(cursor.getColumnIndex("local_id"))
            val lastUpdated = cursor.getLong(cursor.getColumnIndex("last_updated"))
            val userQuantity = cursor.getFloat(cursor.getColumnIndex("user_quantity"))
            val quantityFound = cursor.getFloat(cursor.getColumnIndex("quantity_found"))
            val userQuantityFound =
                cursor.getFloat(cursor.getColumnIndex("user_quantity_found"))
            val branchPriceAmountResponse = getBranchPriceAmountResponse(cursor)
            val shopperPriceAmountResponse = getShopperPriceAmountResponse(cursor)
            val orderProductTypeName = cursor.getString(cursor.getColumnIndex("product_type"))
            // The enum columns must hold exact constant names, or valueOf throws
            // IllegalArgumentException. The same applies to the replaceable and status columns.
            val orderProductType = ProductTypes.valueOf(orderProductTypeName)
            val replaceableTypeName =
                cursor.getString(cursor.getColumnIndex("replaceable_type"))
            val replaceableType = ReplaceableTypes.valueOf(replaceableTypeName)
            val statusName = cursor.getString(cursor.getColumnIndex("status"))
            val status = ProductStatuses.valueOf(statusName)
            val productJson = cursor.getString(cursor.getColumnIndex("product_details"))
            // product_details holds JSON. Gson returns null for a null string, which leaves
            // productDetails null.
            val productDetails = gson.fromJson(productJson, ProductDetails::class.java)
            val unitConversionRate =
                cursor.getFloat(cursor.getColumnIndex("unit_conversion_rate"))
            val quantity = cursor.getFloat(cursor.getColumnIndex("quantity"))
            val requester = cursor.getString(cursor.getColumnIndex("created_by"))
            val haveAlternativesStringValue =
                cursor.getString(cursor.getColumnIndex("have_alternatives"))
            // have_alternatives is stored as text and mapped to a three-state Boolean by
            // resolveIfHaveAlternatives.
            val haveAlternatives = resolveIfHaveAlternatives(haveAlternativesStringValue)
            val alternativesCount =
                cursor.getLong(cursor.getColumnIndex("alternatives_count"))
            // pre_refunded is stored as an integer: 1 means true and any other value means false.
            val isPreRefunded =
                cursor.getLong(cursor.getColumnIndex("pre_refunded")) == 1L
            val buyUnitJson = cursor.getString(cursor.getColumnIndex("display_buy_unit"))
            val displayBuyUnit = gson.fromJson(buyUnitJson, SupportedUnitResponse::class.java)
            val displayUserBuyUnit = getUserBuySupportedUnit(gson, cursor)
            var saleRestriction =
                cursor.getString(cursor.getColumnIndex("sale_restriction"))

            // replacedBy is not passed here. It is attached below, once this product exists and
            // its productDetails can be checked.
            val product = OrderProductResponse(
                localIdentifier = localId,
                status = status,
                quantityFound = quantityFound,
                userQuantityFound = userQuantityFound,
                unitConversionRate = unitConversionRate,
                productDetails = productDetails,
                lastUpdated = lastUpdated,
                branchPriceAmountResponse = branchPriceAmountResponse,
                shopperPriceAmountResponse = shopperPriceAmountResponse,
                id = dbId,
                quantity = quantity,
                userQuantity = userQuantity,
                requester = requester,
                productType = orderProductType,
                replaceable = replaceableType,
                haveAlternatives = haveAlternatives,
                alternativesCount = alternativesCount,
                isPreRefunded = isPreRefunded,
                displayBuyUnit = displayBuyUnit,
                displayUserBuyUnit = displayUserBuyUnit,
                saleRestriction =  saleRestriction
            )

            // replaced_by holds the replacement product as JSON. It is parsed only when the column
            // has text.
            if (Utils.checkStringNotNullOrEmpty(cursor.getString(cursor.getColumnIndex("replaced_by")))) {
                val replaceProduct = cursor.getString(cursor.getColumnIndex("replaced_by"))
                val replaceByProduct = gson.fromJson(replaceProduct, OrderProductResponse::class.java)
                // The replacement is kept only when the parsed value is non-null and this product
                // has productDetails. Otherwise replacedBy stays null.
                if (product.productDetails != null && replaceByProduct != null) {
                    product.replacedBy = replaceByProduct
                }
            }
            return product
        }

        private fun getUserBuySupportedUnit(
            gson: Gson,
            cursor: Cursor
        ): SupportedUnitResponse? {
            // A value rejected by Utils.checkStringNotNullOrBlank gives null instead of reaching
            // Gson. In that case hasUserBuyUnit returns false.
            val displayBuyUserUnit = cursor.getString(cursor.getColumnIndex("display_user_buy_unit"))
            return if (Utils.checkStringNotNullOrBlank(displayBuyUserUnit)) {
                gson.fromJson(displayBuyUserUnit, SupportedUnitResponse::class.java)
            } else {
                null
            }
        }

        /**
         * "true" maps to true, and any other non-empty text such as "false" or "1" maps to false.
         * Null or empty text maps to null, meaning unknown.
         */
        private fun resolveIfHaveAlternatives(haveAlternativesStringValue: String?): Boolean? =
            if (haveAlternativesStringValue.isNullOrEmpty()) {
                null
            } else {
                haveAlternativesStringValue == "true"
            }

        /**
         * Only the currency column decides whether an amount is built. The price is then read with
         * getDouble and, unlike the shopper price, is not checked for null first.
         */
        private fun getBranchPriceAmountResponse(cursor: Cursor): AmountResponse? {
            var branchPriceAmountResponse: AmountResponse? = null
            if (cursor.getString(cursor.getColumnIndex("branch_price_currency")) != null) {
                val branchPrice = cursor.getDouble(cursor.getColumnIndex("branch_price"))
                val branchPriceCurrency =
                    cursor.getString(cursor.getColumnIndex("branch_price_currency"))
                branchPriceAmountResponse = AmountResponse(branchPrice, branchPriceCurrency)
            }
            return branchPriceAmountResponse
        }

        private fun getShopperPriceAmountResponse(cursor: Cursor): AmountResponse? {
            var shopperPriceAmountResponse: AmountResponse? = null
            // The shopper price is checked for null so that the AmountResponse can carry a null
            // value, which isStandbyReady then treats as not ready.
            val shopperProductPriceIndex = cursor.getColumnIndex("shopper_price")
            val isShopperProductPriceNull = cursor.isNull(shopperProductPriceIndex)
            val shopperPrice =
                if (isShopperProductPriceNull)
                    null
                else
                    cursor.getDouble(shopperProductPriceIndex)
            val shopperPriceCurrency =
                cursor.getString(cursor.getColumnIndex("shopper_price_currency"))
            // Only the currency decides whether an amount exists. For example, a currency with a
            // null price gives AmountResponse(null, currency), while a null currency gives null
            // whatever the price.
            if (shopperPriceCurrency != null)
                shopperPriceAmountResponse = AmountResponse(shopperPrice, shopperPriceCurrency)
            return shopperPriceAmountResponse
        }
    }
}
