/*
 * Converts one order product between the server response type, a local alternative-product type
 * and the legacy OrderProduct and ProductDetails entities, with this mutable data class as the
 * shape in the middle. The companion Mapper reads an OrderProductResponse into this class. It
 * follows replacedBy recursively, so a whole chain of replacements is converted in one call.
 * toOrderProductResponse and toOriginalOrderProduct walk the same chain in the other direction.
 * map(ProductAlternative) builds a new product with a fresh local identifier and a temporary
 * negative id when the alternative has no positive server id. Both outbound conversions
 * force-unwrap displayBuyUnit, so it must be set before either is called.
 */
package com.evtenix.shopper.logic.model.product

import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.evtenix.shopper.android.entity.responses.ConsiderationResponse
import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.entity.responses.ProductConsiderationsResponse
import com.evtenix.shopper.android.entity.responses.ProductDetails
import com.evtenix.shopper.android.enums.ProductTypes
import com.evtenix.shopper.android.enums.ReplaceableTypes
import com.evtenix.shopper.android.utils.RandomIdGenerator
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.data.remote.response.OrderProductResponse
import com.evtenix.shopper.logic.BaseMapper
import com.evtenix.shopper.logic.model.common.Amount
import com.evtenix.shopper.logic.model.order.SupportedUnit
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternative

/**
 * Mutable state of one product in an order. replacedBy points to the product that replaced this
 * one, forming a chain that every mapper below follows. saleRestriction has no default, so every
 * constructor call must pass it. unitConversionRate defaults to 0 here, but toOriginalOrderProduct
 * turns a null rate into 1.
 */
data class OldOrderProduct(
    var localIdentifier: String? = null,
    var status: ProductStatuses? = null,
    var quantityFound: Float = 0.toFloat(),
    var userQuantityFound: Float = 0.toFloat(),
    var unitConversionRate: Float? = 0.toFloat(),
    var displayBuyUnit: SupportedUnit? = null,
    var displayUserBuyUnit: SupportedUnit? = null,
    var productDetails: OldProductDetails? = null,
    var lastUpdated: Long = 0,
    var branchPriceAmountResponse: Amount? = null,
    var shopperPriceAmountResponse: Amount? = null,
    val foundStatus: String? = null,
    var codeScanRequired: Boolean = false,
    var id: Long = 0,
    var quantity: Float = 0.toFloat(),
    var userQuantity: Float = 0.toFloat(),
    var replacedBy: OldOrderProduct? = null,
    var productType: ProductTypes? = null,
    var replaceable: ReplaceableTypes? = null,
    var requester: String? = null,
    var isPendingInfo: Boolean = false,
    var saleRestriction: String?
) {

    /**
     * Companion named Mapper, so callers write OldOrderProduct.Mapper.map(response). It also holds
     * the conversions back to the response and entity types.
     */
    companion object Mapper : BaseMapper<OldOrderProduct, OrderProductResponse>() {

        /**
         * Arguments are positional and must stay in constructor order. isPendingInfo is not read
         * from the response but derived from it: it is true only when status is STAND_BY.
         * displayBuyUnit goes straight to SupportedUnit.from, while displayUserBuyUnit is
         * converted only when present.
         */
        override fun map(input: OrderProductResponse): OldOrderProduct = OldOrderProduct(
                input.localIdentifier,
                input.status,
                input.quantityFound,
                input.userQuantityFound,
                input.unitConversionRate,
                SupportedUnit.from(input.displayBuyUnit),
                input.displayUserBuyUnit?.let { SupportedUnit.from(it) },
                input.productDetails?.let { OldProductDetails.Mapper.map(it) },
                input.lastUpdated,
                input.branchPriceAmountResponse?.let { Amount.Mapper.map(it) },
                input.shopperPriceAmountResponse?.let { Amount.Mapper.map(it) },
                input.foundStatus,
                input.codeScanRequired,
                input.id,
                input.quantity,
                input.userQuantity,
                input.replacedBy?.let { Mapper.map(it) },
                input.productType,
                input.replaceableType,
                input.requester,
                input.status == ProductStatuses.STAND_BY,
                input.saleRestriction
        )

        /**
         * Returns null for a null alternative. codeScanRequired, lastUpdated, replacedBy and
         * replaceable keep their defaults (false, 0, null, null), because the alternative supplies
         * none of them.
         */
        fun map(input: ProductAlternative?) = input?.let {
            // Products without a positive server id get a negative temporary id
            val idGenerator = (if (input.productDetails != null) {
                // Details with id 42 give id 42. Missing details, a null id or an id of 0 give
                // minus the current time in milliseconds, which is negative and so never equal to
                // a positive server id.
                if ((input.productDetails?.id ?: -1) > 0) {
                    // The force-unwrap runs only after the same id was read as greater than 0.
                    input.productDetails?.id!!
                } else {
                    -System.currentTimeMillis()
                }
            } else {
                -System.currentTimeMillis()
            })
            // A new key is generated on each call, so mapping the same alternative twice gives two
            // different local identifiers.
            val localId = RandomIdGenerator.generateIdempotencyKey()
            // A pending-info alternative gets STAND_BY as both status and foundStatus, and its
            // price per buy unit as the shopper price. Otherwise status is null and foundStatus is
            // an empty string. productType uses the same positive-id test as the id above: id 42
            // gives ORDER_PRODUCT, and no id gives ORDER_CUSTOM_PRODUCT. Each quantity fills both
            // the ordered and the found field, and a null quantity becomes 0.
            OldOrderProduct(
                    id = idGenerator,
                    localIdentifier = localId,
                    foundStatus = if (input.isPendingInfo) ProductStatuses.STAND_BY.name else "",
                    status = if (input.isPendingInfo) ProductStatuses.STAND_BY else null,
                    productDetails = input.productDetails?.let { OldProductDetails.Mapper.map(it) },
                    productType = if ((input.productDetails?.id
                                    ?: -1) > 0) ProductTypes.ORDER_PRODUCT else ProductTypes.ORDER_CUSTOM_PRODUCT,
                    shopperPriceAmountResponse = if (input.isPendingInfo) input.pricePerBuyUnit else input.shopperPriceAmountResponse,
                    branchPriceAmountResponse = input.branchPriceAmountResponse,
                    quantityFound = input.quantity?.toFloat() ?: 0F,
                    quantity = input.quantity?.toFloat() ?: 0F,
                    userQuantityFound = input.userQuantity?.toFloat() ?: 0F,
                    userQuantity = input.userQuantity?.toFloat() ?: 0F,
                    unitConversionRate = input.unitConversionRate,
                    displayUserBuyUnit = input.displayUserBuyUnit,
                    displayBuyUnit = input.displayBuyUnit,
                    requester = input.requester,
                    isPendingInfo = input.isPendingInfo,
                    saleRestriction = input.saleRestriction
            )
        }

        /**
         * Rebuilds a server response from this class, converting replacedBy recursively and
         * copying the two prices into new AmountResponse objects. A ProductDetails is always
         * created, even when productDetails is null, and its fields are then left null apart from
         * id. displayBuyUnit must be non-null or its force-unwrap throws.
         */
        fun toOrderProductResponse(oldOrderProduct: OldOrderProduct): OrderProductResponse = OrderProductResponse(
                oldOrderProduct.localIdentifier,
                oldOrderProduct.status,
                oldOrderProduct.quantityFound,
                oldOrderProduct.userQuantityFound,
                oldOrderProduct.unitConversionRate,
                ProductDetails().apply {
                    category = oldOrderProduct.productDetails?.category
                    name = oldOrderProduct.productDetails?.name
                    setPackage(oldOrderProduct.productDetails?._package)
                    brand = oldOrderProduct.productDetails?.brand
                    imgUrl = oldOrderProduct.productDetails?.imgUrl
                    // With no product details, the id becomes 0 rather than null.
                    id = oldOrderProduct.productDetails?.id ?: 0
                    barcodes = oldOrderProduct.productDetails?.barcodes
                    scannedBarcode = oldOrderProduct.productDetails?.scannedBarcode
                    setNeedsBarcodeValidation(oldOrderProduct.productDetails?.needsBarcodeValidation)
                    features = oldOrderProduct.productDetails?.features
                    // Always creates a considerations object; its pickingConsiderations is null
                    // when the source has none.
                    productConsiderations = ProductConsiderationsResponse().apply {
                        pickingConsiderations = oldOrderProduct.productDetails?.productConsiderations
                                ?.pickingConsiderations?.map {
                                    ConsiderationResponse(it.title, it.description)
                                }
                    }
                },
                oldOrderProduct.lastUpdated,
                oldOrderProduct.branchPriceAmountResponse?.let { AmountResponse(it.value, it.currencyCode) },
                oldOrderProduct.shopperPriceAmountResponse?.let { AmountResponse(it.value, it.currencyCode) },
                oldOrderProduct.foundStatus,
                oldOrderProduct.codeScanRequired,
                oldOrderProduct.id,
                oldOrderProduct.quantity,
                oldOrderProduct.userQuantity,
                oldOrderProduct.replacedBy?.let { toOrderProductResponse(it) },
                oldOrderProduct.productType,
                oldOrderProduct.replaceable,
                oldOrderProduct.requester,
                displayBuyUnit = SupportedUnit.to(oldOrderProduct.displayBuyUnit!!),
                displayUserBuyUnit = oldOrderProduct.displayUserBuyUnit?.let { SupportedUnit.to(it) },
                saleRestriction = oldOrderProduct.saleRestriction
        )

        /**
         * Returns null for null input and otherwise fills a new entity field by field.
         * codeScanRequired and foundStatus are not copied. Unlike toOrderProductResponse, missing
         * product details stay null here.
         */
        fun toOriginalOrderProduct(input: OldOrderProduct?): OrderProduct? = input?.let {
            OrderProduct().apply {
                id = it.id
                localIdentifier = it.localIdentifier
                lastUpdated = it.lastUpdated
                userQuantity = it.userQuantity
                quantityFound = it.quantityFound
                userQuantityFound = it.userQuantityFound
                // Prices are assigned only when present, so a missing price leaves whatever value
                // OrderProduct starts with.
                if (it.branchPriceAmountResponse != null) {
                    branchPriceAmountResponse = AmountResponse(it.branchPriceAmountResponse!!.value,
                            it.branchPriceAmountResponse!!.currencyCode)
                }
                if (it.shopperPriceAmountResponse != null) {
                    shopperPriceAmountResponse = AmountResponse(it.shopperPriceAmountResponse!!.value,
                            it.shopperPriceAmountResponse!!.currencyCode)
                }
                productType = it.productType
                setReplaceable(it.replaceable)
                // Throws if displayBuyUnit is null; displayUserBuyUnit on the next line is
                // optional.
                displayBuyUnit = SupportedUnit.to(it.displayBuyUnit!!)
                displayUserBuyUnit = it.displayUserBuyUnit?.let { displayUserBuyUnit -> SupportedUnit.to(displayUserBuyUnit) }
                status = it.status
                productDetails = createFromOldProductDetails(it.productDetails)
                // The recursion ends at the first product whose replacedBy is null.
                replacedBy = toOriginalOrderProduct(it.replacedBy)
                // A rate of 2.5 stays 2.5, but a null rate becomes 1 rather than 0.
                unitConversionRate = it.unitConversionRate?.toFloat() ?: 1f
                quantity = it.quantity
                requester = it.requester
                isPendingInfo = it.isPendingInfo
                saleRestriction = it.saleRestriction
            }
        }

        /**
         * Returns null when there are no details. The picking-consideration list is copied one
         * element at a time into a new ArrayList of ConsiderationResponse.
         */
        private fun createFromOldProductDetails(input: OldProductDetails?) = input?.let {
            ProductDetails().apply {
                category = it.category
                name = it.name
                setPackage(it._package)
                brand = it.brand
                imgUrl = it.imgUrl
                id = it.id
                barcodes = it.barcodes
                scannedBarcode = it.scannedBarcode
                setNeedsBarcodeValidation(it.needsBarcodeValidation)
                features = it.features
                // Considerations stay null when the source has none, unlike
                // toOrderProductResponse, which always creates them.
                productConsiderations = it.productConsiderations?.let {
                    ProductConsiderationsResponse().apply {
                        pickingConsiderations = it.pickingConsiderations?.let {
                            pickingConsiderations ->
                            ArrayList<ConsiderationResponse>().apply {
                                pickingConsiderations.forEach { considerationResponse ->
                                    this.add(ConsiderationResponse(considerationResponse.title,
                                                    considerationResponse.description))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
