/*
 * Models a product alternative and converts it between three forms: the local database entity, the
 * order replacement response and the original product response. The result is turned back into an
 * outgoing replacement request. The Mapper companion holds every conversion. Private helpers in it
 * build each Amount only when the stored or received price parts are present, and yield null
 * otherwise. The model is a mutable data class, so later code can change fields in place after
 * mapping.
 */
package com.evtenix.shopper.logic.model.product.alternative

import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.evtenix.shopper.android.enums.ProductTypes
import com.evtenix.shopper.data.local.database.ProductAlternativeEntity
import com.evtenix.shopper.data.remote.request.OrderReplacementAlternativeRequest
import com.evtenix.shopper.data.remote.response.OrderReplacementAlternativeResponse
import com.evtenix.shopper.data.remote.response.OriginalProductAlternativeResponse
import com.evtenix.shopper.logic.model.common.Amount
import com.evtenix.shopper.logic.model.order.SupportedUnit

/**
 * Only alternativeId has no default. originalProductId, unitConversionRate and
 * customerSelectedQuantity default to 0 rather than null, so a mapper that skips them leaves
 * zeros.
 */
data class ProductAlternative(
    var localId: Long? = null,
    var alternativeId: String,
    var orderUuid: String? = null,
    var originalProductId: Long? = 0,
    var originalProductType: ProductTypes? = null,
    var productDetails: ProductAlternativeDetail? = null,
    var requester: String? = null,
    var branchPriceAmountResponse: Amount? = null,
    var shopperPriceAmountResponse: Amount? = null,
    var unitConversionRate: Float? = 0f,
    var quantity: Float? = null,
    var userQuantity: Float? = null,
    var customRequest: String? = null,
    var selected: Boolean = false,
    var shopperSelected: Boolean = false,
    var pricePerBuyUnit: Amount? = null,
    var customerSelectedQuantity: Float? = 0f,
    // Whether the alternative should be highlighted according to customerSelectedQuantity; false by default.
    var showCustomerSelectedQuantityNotice: Boolean = false,
    var displayBuyUnit: SupportedUnit? = null,
    var displayUserBuyUnit: SupportedUnit? = null,
    var saleRestriction: String? = null
) {
    /**
     * True only while quantity is still unset but a per-unit price value is known. For example,
     * quantity null with a pricePerBuyUnit value of 2.5 gives true. A quantity of 1f, or a null
     * pricePerBuyUnit or value, gives false.
     */
    val isPendingInfo: Boolean
        get() = quantity == null && pricePerBuyUnit?.value != null

    companion object Mapper {
        /**
         * The first arguments are positional and must follow the constructor order exactly, from
         * id as localId through customerSelectedQuantity. Reordering same-typed constructor
         * parameters would silently swap values. showCustomerSelectedQuantityNotice is not passed,
         * so it stays false.
         */
        fun map(input: ProductAlternativeEntity): ProductAlternative {
            return ProductAlternative(
                input.id,
                input.alternativeId,
                input.orderUuid,
                input.originalProductId,
                getProductType(input.originalProductType),
                ProductAlternativeDetail(
                    input.productDetailsId,
                    input.productDetailsName,
                    input.productDetailsBrand,
                    input.productDetailsPackage,
                    input.productDetailsCategory,
                    input.productDetailsImgUrl,
                    input.productDetailsScannedBarcode
                ),
                input.requester,
                getBranchPriceAmount(input),
                getShopperPriceAmount(input),
                input.unitConversionRate,
                input.quantity,
                input.userQuantity,
                input.customRequest,
                input.selected,
                input.shopperSelected,
                getPricePerBuyUnit(input),
                input.customerSelectedQuantity,
                displayBuyUnit = input.rawSupportedUnitBuyUnit?.let {
                    // The raw stored unit goes through ProductAlternativeEntity.Mapper before
                    // SupportedUnit.from. A null raw value leaves displayBuyUnit null instead of
                    // calling either function.
                    SupportedUnit.from(ProductAlternativeEntity.Mapper.getDisplayBuyUnitResponse(it))
                },
                displayUserBuyUnit = input.rawSupportedUserUnitBuyUnit?.let {
                    SupportedUnit.from(ProductAlternativeEntity.Mapper.getDisplayUserBuyUnitResponse(it))
                },
                saleRestriction = input.saleRestriction
            )
        }

        /**
         * A response has no local row yet, so localId is null. orderUuid, originalProductId,
         * branch price, pricePerBuyUnit and the selection flags keep their defaults.
         * displayBuyUnit is always converted, while displayUserBuyUnit is converted only when
         * present.
         */
        fun map(input: OrderReplacementAlternativeResponse): ProductAlternative {
            return ProductAlternative(
                null,
                input.id,
                originalProductType = getProductType(input.originalProductType),
                productDetails = ProductAlternativeDetail(
                    input.productId,
                    input.name,
                    input.brand,
                    input.`package`,
                    input.category,
                    input.imgUrl,
                    input.scannedBarcode
                ),
                requester = input.requester,
                shopperPriceAmountResponse = getShopperPriceAmount(input),
                unitConversionRate = input.unitConversionRate,
                quantity = input.quantity,
                userQuantity = input.userQuantity,
                customRequest = input.customRequest,
                customerSelectedQuantity = input.customerSelectedQuantity,
                displayBuyUnit = SupportedUnit.from(input.displayBuyUnit),
                displayUserBuyUnit = input.displayUserBuyUnit?.let { SupportedUnit.from(it) },
                saleRestriction = input.saleRestriction
            )
        }

        /**
         * alternativeId is set to an empty string here. Unlike the replacement response mapper,
         * customerSelectedQuantity is not read, so it stays at its 0f default.
         */
        fun map(input: OriginalProductAlternativeResponse) =
            ProductAlternative(
                originalProductType = getProductType(input.originalProductType),
                alternativeId = "",
                productDetails = ProductAlternativeDetail(
                    input.id,
                    input.name,
                    input.brand,
                    input.`package`,
                    input.category,
                    input.imgUrl,
                    input.scannedBarcode
                ),
                requester = input.requester,
                shopperPriceAmountResponse = getShopperPriceAmount(input),
                unitConversionRate = input.unitConversionRate,
                quantity = input.quantity,
                userQuantity = input.userQuantity,
                customRequest = input.customRequest,
                displayBuyUnit = SupportedUnit.from(input.displayBuyUnit),
                displayUserBuyUnit = input.displayUserBuyUnit?.let { SupportedUnit.from(it) },
                saleRestriction = input.saleRestriction
            )

        /**
         * A null type gives null. A non-null string must match a ProductTypes constant name
         * exactly, or Enum.valueOf throws IllegalArgumentException.
         */
        private fun getProductType(productType: String?) =
            productType?.let { ProductTypes.valueOf(it) }

        /**
         * Converts the received amount with Amount.map. A missing shopper price yields null rather
         * than an empty Amount.
         */
        private fun getShopperPriceAmount(input: OrderReplacementAlternativeResponse): Amount? =
            if (input.shopperPriceAmountResponse != null)
                Amount.map(input.shopperPriceAmountResponse!!)
            else null

        private fun getShopperPriceAmount(input: OriginalProductAlternativeResponse): Amount? =
            if (input.shopperPriceAmountResponse != null)
                Amount.map(input.shopperPriceAmountResponse!!)
            else null

        /**
         * Only the currency is checked here, unlike the branch and per-unit helpers. The stored
         * value is passed through as it is.
         */
        private fun getShopperPriceAmount(input: ProductAlternativeEntity): Amount? =
            if (input.shopperPriceAmountCurrency != null)
                Amount(input.shopperPriceAmountValue, input.shopperPriceAmountCurrency!!)
            else null

        /**
         * Both value and currency must be stored. If either is null, no branch price Amount is
         * built.
         */
        private fun getBranchPriceAmount(input: ProductAlternativeEntity): Amount? =
            if (input.branchPriceAmountValue != null && input.branchPriceAmountCurrency != null)
                Amount(input.branchPriceAmountValue!!, input.branchPriceAmountCurrency!!)
            else null

        private fun getPricePerBuyUnit(input: ProductAlternativeEntity): Amount? =
            if (input.pricePerBuyUnitValue != null && input.pricePerBuyUnitCurrency != null)
                Amount(input.pricePerBuyUnitValue!!, input.pricePerBuyUnitCurrency!!)
            else null

        /**
         * Maps each entity in list order, so an empty list gives an empty list. No batch mapper
         * exists for OriginalProductAlternativeResponse.
         */
        fun mapAllEntities(input: List<ProductAlternativeEntity>) = input.map { map(it) }

        fun mapAllResponses(input: List<OrderReplacementAlternativeResponse>) = input.map { map(it) }

        /**
         * displayBuyUnit must be set before calling, because the !! on it throws a
         * NullPointerException when it is null. originalProductId is sent as productId. localId,
         * orderUuid, the selection flags, customerSelectedQuantity, branch price and
         * pricePerBuyUnit are not sent.
         */
        fun mapToProductAlternativeRequest(alternative: ProductAlternative) =
            OrderReplacementAlternativeRequest(
                id = alternative.alternativeId,
                productId = alternative.originalProductId,
                productType = alternative.originalProductType?.name,
                name = alternative.productDetails?.name,
                `package` = alternative.productDetails?.`package`,
                userQuantity = alternative.userQuantity,
                quantity = alternative.quantity,
                buyUnit = alternative.displayBuyUnit!!.shortName,
                userBuyUnit = alternative.displayUserBuyUnit?.shortName,
                requester = alternative.requester,
                shopperPrice = if (alternative.shopperPriceAmountResponse != null) {
                    // Copies the shopper price value and currency code into a new AmountResponse.
                    // Without a shopper price, shopperPrice is null.
                    AmountResponse(
                        alternative.shopperPriceAmountResponse!!.value,
                        alternative.shopperPriceAmountResponse!!.currencyCode
                    )
                } else null,
                saleRestriction = alternative.saleRestriction
            )
    }
}
