/*
 * Holds one shopping-list product line, together with a flattened copy of the product that
 * replaced it, and builds it from remote order-product responses. The companion Mapper reads an
 * OrderProductResponse. It takes the product's own fields from productDetails and the
 * replacement's fields from replacedBy, yielding null or zero when either is absent. The two
 * sale-restriction properties sit outside the constructor and are filled in an apply block after
 * construction. hasUserBuyUnit tells whether the user ordered in a different unit type from the
 * display buy unit.
 */
package com.evtenix.shopper.logic.model.product

import com.evtenix.shopper.android.enums.ProductTypes
import com.evtenix.shopper.android.enums.ReplaceableTypes
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.commons.resolveFoundStatus
import com.evtenix.shopper.data.remote.response.OrderProductResponse
import com.evtenix.shopper.logic.BaseMapper
import com.evtenix.shopper.logic.model.common.Amount
import com.evtenix.shopper.logic.model.order.SupportedUnit

/**
 * Product class model. Can represent a product of an shopping list.
 */
open class Product(
    var orderProductId: Long? = null,
    var id: Long? = null,
    var name: String? = null,
    var imgUrl: String? = null,
    var barcodes: List<String>? = null,
    var requester: String? = null,
    var displayBuyUnit: SupportedUnit,
    var displayUserBuyUnit: SupportedUnit? = null,
    var `package`: String? = null,
    var localIdentifier: String? = null,
    var shopperPriceAmount: Amount? = null,
    var branchPriceAmount: Amount? = null,
    var quantity: Float = 0f,
    var quantityFound: Float = 0f,
    var userQuantity: Float = 0f,
    var userQuantityFound: Float = 0f,
    var status: ProductStatuses? = null,
    var productType: ProductTypes? = null,
    var containReplacingProduct: Boolean = false,
    var replacingProductName: String? = null,
    var replacingProductBrand: String? = null,
    var replacingProductQuantityFound: Float = 0F,
    var replacingProductDisplayBuyUnit: SupportedUnit? = null,
    var replacingProductUserQuantity: Float = 0F,
    var replacingProductDisplayUserBuyUnit: SupportedUnit? = null,
    var replacingProductStatus: ProductStatuses? = null,
    var replacingProductImageUrl: String? = null,
    var replacingProductId: String? = null,
    var replacingProductType: ProductTypes? = null,
    var replacingProductBarCodes: List<String>? = null,
    var replacingProductShopperPriceAmount: Amount? = null,
    var replacingProductBranchPriceAmount: Amount? = null,
    var replacingProductShopperPrice: Float = 0F,
    var replacingProductPackage: String? = "",
    var state : State = State.NOT_SELECTED,
    var persistenceId: String? = null,
    var hasAlternatives: Boolean? = false,
    var alternativeCount: Long = 0,
    var isPreRefunded: Boolean = false,
    var replaceableType: ReplaceableTypes? = ReplaceableTypes.REPLACEABLE,
    var category: String? = null,
    var scannedBarcode: String? = null,
    var needsBarcodeValidation: Boolean = false,
    var unitConversionRate: Float? = 0f,
    var productConsiderations: ProductConsideration? = null,
    var features: List<String> = emptyList(),
    var brand: String? = null
) {
    // Not constructor parameters, so only Mapper.map fills these after building the instance; a
    // Product created directly keeps them null until set.
    var replacingSaleRestriction: String? = null
    var saleRestriction: String? = null

    /**
     * Checks whether the user's buy unit type differs from the display buy unit type.
     *
     * @return true if the types differ, otherwise false.
     */
    fun hasUserBuyUnit(): Boolean {
        // With no user unit the result is false; a user unit of the same type as displayBuyUnit
        // also gives false, and only a differing type gives true.
        val buyUserDisplayUnit = displayUserBuyUnit?.type

        // When displayUserBuyUnit is not set, there is no user buy unit and false is returned.
        return buyUserDisplayUnit != null && buyUserDisplayUnit != displayBuyUnit.type
    }

    // Selection flag for the product; the constructor defaults it to NOT_SELECTED and the mapper
    // never sets it, so every mapped product starts unselected.
    enum class State {
        NOT_SELECTED, SELECTED
    }

    /**
     * Object that maps Product model with OrderProductResponse.
     */
    companion object Mapper : BaseMapper<Product, OrderProductResponse>() {
        /**
         * status is resolved with foundStatus only when input.status is non-null, otherwise it
         * stays null. containReplacingProduct is true exactly when replacedBy exists, and the
         * replacement's quantities fall back to 0f without one. replacingProductUserQuantity is
         * read from the replacement's userQuantityFound. persistenceId, scannedBarcode and
         * replacingProductShopperPrice are not passed, so they keep their constructor defaults.
         * replacingProductPackage becomes null when there is no replacement, replacing its
         * empty-string default.
         */
        override fun map(input: OrderProductResponse) = Product(
            orderProductId = input.id,
            id = input.productDetails?.id,
            name = input.productDetails?.name,
            imgUrl = input.productDetails?.imgUrl,
            barcodes = input.productDetails?.barcodes,
            requester = input.requester,
            `package` = input.productDetails?.`package`,
            localIdentifier = input.localIdentifier,
            shopperPriceAmount = input.shopperPriceAmountResponse?.let { Amount.Mapper.map(it) },
            branchPriceAmount = input.branchPriceAmountResponse?.let { Amount.Mapper.map(it) },
            quantity = input.quantity,
            quantityFound = input.quantityFound,
            displayBuyUnit = SupportedUnit.from(input.displayBuyUnit),
            userQuantity = input.userQuantity,
            userQuantityFound = input.userQuantityFound,
            displayUserBuyUnit = input.displayUserBuyUnit?.let { SupportedUnit.from(it) },
            status = input.status?.let { resolveFoundStatus(it, input.foundStatus) },
            productType = input.productType,
            containReplacingProduct = input.replacedBy != null,
            replacingProductName = input.replacedBy?.productDetails?.name,
            replacingProductQuantityFound = input.replacedBy?.quantityFound ?: 0f,
            replacingProductDisplayBuyUnit = input.replacedBy?.displayBuyUnit?.let {
                // The replacement's display unit is converted only when present and is otherwise
                // null, whereas the main displayBuyUnit is always passed through
                // SupportedUnit.from because that property is non-nullable.
                SupportedUnit.from(it)
            },
            replacingProductUserQuantity = input.replacedBy?.userQuantityFound ?: 0f,
            replacingProductDisplayUserBuyUnit = input.replacedBy?.displayUserBuyUnit?.let {
                // Null when there is no replacement or the replacement has no user buy unit, so
                // hasUserBuyUnit-style checks on the replacement must handle null.
                SupportedUnit.from(it)
            },
            replacingProductImageUrl = input.replacedBy?.productDetails?.imgUrl,
            replacingProductId = input.replacedBy?.productDetails?.id?.toString(),
            replacingProductBrand = input.replacedBy?.productDetails?.brand,
            replacingProductType = input.replacedBy?.productType,
            replacingProductBarCodes = input.replacedBy?.productDetails?.barcodes,
            replacingProductStatus = input.replacedBy?.status,
            replacingProductShopperPriceAmount = input.replacedBy?.shopperPriceAmountResponse?.let { Amount.Mapper.map(it) },
            replacingProductBranchPriceAmount = input.replacedBy?.branchPriceAmountResponse?.let { Amount.Mapper.map(it) },
            replacingProductPackage = input.replacedBy?.productDetails?.`package`,
            hasAlternatives = input.haveAlternatives,
            alternativeCount = input.alternativesCount,
            isPreRefunded = input.isPreRefunded,
            replaceableType = input.replaceableType,
            category = input.productDetails?.category,
            needsBarcodeValidation = input.productDetails?.requiresBarcodeValidation() ?: false,
            unitConversionRate = input.unitConversionRate,
            productConsiderations = ProductConsideration().apply {
                // A ProductConsideration is created for every mapped product, even without
                // productDetails; pickingConsiderations is then null, otherwise each entry is
                // mapped through Consideration.Mapper.mapAll.
                pickingConsiderations = input.productDetails?.productConsiderations?.pickingConsiderations?.let { Consideration.Mapper.mapAll(it) }
            },
            features = input.productDetails?.features ?: emptyList(),
            brand = input.productDetails?.brand
        ).apply {
            // Runs on the already constructed instance, because these two properties cannot be
            // passed through the constructor call.
            this.saleRestriction = input.saleRestriction
            // Null whenever the product has no replacement, matching the other replacement fields.
            this.replacingSaleRestriction = input.replacedBy?.saleRestriction
        }
    }
}
