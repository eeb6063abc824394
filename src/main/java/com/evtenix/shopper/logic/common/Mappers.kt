/*
 * Converts product alternatives between the domain model, the local database entity and the remote
 * request shapes. Stored alternative entities are grouped by original product into selection
 * requests, each holding its suggested alternatives with repeated ids dropped. Order products
 * under review that have no alternatives get a request with an empty suggestion list. A domain
 * ProductAlternative is flattened into the entity's columns, and an order product becomes a
 * ProductAlternative whose price and quantity fields depend on pending-info state and on whether
 * an alternative id is given. Buy units pass through ProductAlternativeEntity.Mapper's raw forms
 * on their way into and out of the entity.
 */
package com.evtenix.shopper.logic.common

import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.enums.ProductTypes
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.data.local.database.ProductAlternativeEntity
import com.evtenix.shopper.data.remote.request.OrderReplacementAlternativeRequest
import com.evtenix.shopper.data.remote.request.OriginalProductAlternativeRequest
import com.evtenix.shopper.data.remote.request.ReplacementAlternativeSelectionRequest
import com.evtenix.shopper.data.remote.response.OrderProductResponse
import com.evtenix.shopper.logic.model.common.Amount
import com.evtenix.shopper.logic.model.order.SupportedUnit
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternative
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternativeDetail

/**
 * Each entity must have non-null originalProductId, originalProductType and
 * rawSupportedUnitBuyUnit, or the !! operators throw a NullPointerException. An empty list yields
 * an empty result.
 */
fun mapFromAlternativeEntityToRequest(
    alternatives: List<ProductAlternativeEntity>
): List<ReplacementAlternativeSelectionRequest> {
    // The key type is nullable, but a null originalProductId throws on the !! when its request is
    // built, so no null key is ever stored.
    val originalProductSuggested = HashMap<Long?, ReplacementAlternativeSelectionRequest>()
    // Alternative ids already added; reset whenever a new original product is registered
    var alternativeIds = mutableSetOf<String?>()
    alternatives.forEach { alternative ->
        if (!originalProductSuggested.containsKey(alternative.originalProductId)) {
            // The first entity seen for an original product supplies that product's id,
            // lower-cased type and units. Later entities for the same product only add
            // suggestions.
            originalProductSuggested[alternative.originalProductId] = ReplacementAlternativeSelectionRequest(
                OriginalProductAlternativeRequest(
                    id = alternative.originalProductId!!,
                    productType = alternative.originalProductType!!.lowercase(),
                    buyUnit = ProductAlternativeEntity.Mapper.getDisplayBuyUnitResponse(
                        alternative.rawSupportedUnitBuyUnit!!
                    ).shortName,
                    userBuyUnit = if (alternative.rawSupportedUserUnitBuyUnit != null) {
                        // The user buy unit is optional, so a null raw value leaves userBuyUnit
                        // null rather than failing.
                        ProductAlternativeEntity.Mapper.getDisplayUserBuyUnitResponse(
                            alternative.rawSupportedUserUnitBuyUnit!!
                        ).shortName
                    } else {
                        null
                    }
                ),
                mutableListOf()
            )
            // The set only tracks ids since the most recent new original product. Repeated
            // alternative ids are dropped only when an original product's entities arrive next to
            // each other.
            alternativeIds = mutableSetOf()
        }

        // add returns false for an id already in the set, so that entity is skipped. A null
        // alternativeId is also counted once.
        if (alternativeIds.add(alternative.alternativeId)) {
            // The cast holds because every request in the map is created with mutableListOf().
            val alternativeSuggested = originalProductSuggested[alternative.originalProductId!!]!!.suggested as MutableList
            alternativeSuggested.add(
                OrderReplacementAlternativeRequest(
                    id = alternative.alternativeId,
                    productId = resolveAlternativeProductId(alternative.productDetailsId),
                    productType = resolveAlternativeProductType(alternative.productDetailsId),
                    name = alternative.productDetailsName,
                    `package` = alternative.productDetailsPackage,
                    userQuantity = alternative.userQuantity,
                    quantity = alternative.quantity,
                    buyUnit = ProductAlternativeEntity.Mapper.getDisplayBuyUnitResponse(
                        alternative.rawSupportedUnitBuyUnit!!
                    ).shortName,
                    userBuyUnit = if (alternative.rawSupportedUserUnitBuyUnit != null) {
                        ProductAlternativeEntity.Mapper.getDisplayUserBuyUnitResponse(
                            alternative.rawSupportedUserUnitBuyUnit!!
                        ).shortName
                    } else {
                        null
                    },
                    requester = alternative.requester,
                    shopperPrice = if(alternative.shopperPriceAmountCurrency != null)
                        AmountResponse(
                            value = alternative.shopperPriceAmountValue,
                            currencyCode = alternative.shopperPriceAmountCurrency!!
                        ) else null,
                    scannedBarcode = alternative.productDetailsScannedBarcode,
                    pricePerBuyUnit = if (alternative.pricePerBuyUnitValue != null &&
                            alternative.pricePerBuyUnitCurrency != null
                        )
                        AmountResponse(
                            value = alternative.pricePerBuyUnitValue,
                            currencyCode = alternative.pricePerBuyUnitCurrency!!
                        ) else null,
                    saleRestriction = alternative.saleRestriction
                )
            )
        }
    }

    // The result follows the HashMap's iteration order, not the order of the input entities.
    val request = mutableListOf<ReplacementAlternativeSelectionRequest>()

    originalProductSuggested.forEach { (_, value) -> request.add(value) }

    return request
}

/**
 * Zero, negative or null ids mean there is no catalog product. For example, 42 stays 42, while 0
 * or -5 become null.
 */
private fun resolveAlternativeProductId(productDetailsId: Long?): Long?  {
    return productDetailsId?.let { if(it > 0) it else null }
}

/**
 * This uses the same threshold as resolveAlternativeProductId, so a positive id gives
 * ORDER_PRODUCT and zero, negative or null gives ORDER_CUSTOM_PRODUCT. The id and the type
 * therefore always agree.
 */
private fun resolveAlternativeProductType(productDetailsId: Long?): String =
    productDetailsId?.let {
        if(it > 0)
            ProductTypes.ORDER_PRODUCT.name
        else
            ProductTypes.ORDER_CUSTOM_PRODUCT.name
    } ?: ProductTypes.ORDER_CUSTOM_PRODUCT.name

/**
 * A product qualifies only if haveAlternatives is exactly false (a null does not count) and its
 * status equals REVIEW. mapNotNull drops every other product. Qualifying products must have
 * non-null productDetails.
 */
fun createRequestsForProductsThatDontHaveAlternatives(
    orderProducts: List<OrderProductResponse>
): Collection<ReplacementAlternativeSelectionRequest>{
    return orderProducts.mapNotNull { product ->
        if(product.haveAlternatives == false && ProductStatuses.REVIEW == product.status){
            ReplacementAlternativeSelectionRequest(
                OriginalProductAlternativeRequest(
                    id = product.productDetails!!.id,
                    productType = product.productType.toString(),
                    buyUnit = product.displayBuyUnit.shortName,
                    userBuyUnit = product.displayUserBuyUnit?.shortName
                ),
                suggested = mutableListOf()
            )
        }
        else
            null
    }
}

/**
 * A null localId is stored as id 0. orderUuid and productDetails must be non-null, or !! throws.
 * Each amount is split into value and currency columns. Units are converted with SupportedUnit.to
 * and then into the entity's raw form.
 */
fun mapFromProductAlternativeToEntity(input: ProductAlternative): ProductAlternativeEntity = ProductAlternativeEntity(
    id = input.localId ?: 0,
    orderUuid = input.orderUuid!!,
    originalProductId = input.originalProductId,
    alternativeId = input.alternativeId,
    originalProductType = input.originalProductType?.name,
    productDetailsId = input.productDetails?.id,
    productDetailsName = input.productDetails!!.name,
    productDetailsBrand = input.productDetails!!.brand,
    productDetailsPackage = input.productDetails!!.`package`,
    productDetailsCategory = input.productDetails?.category,
    productDetailsImgUrl = input.productDetails?.imgUrl,
    productDetailsScannedBarcode = input.productDetails!!.scannedBarcode,
    requester = input.requester,
    branchPriceAmountValue = input.branchPriceAmountResponse?.value,
    branchPriceAmountCurrency = input.branchPriceAmountResponse?.currencyCode,
    shopperPriceAmountValue = input.shopperPriceAmountResponse?.value,
    shopperPriceAmountCurrency = input.shopperPriceAmountResponse?.currencyCode,
    unitConversionRate = input.unitConversionRate,
    quantity = input.quantity,
    userQuantity = input.userQuantity,
    customRequest = input.customRequest,
    selected = input.selected,
    pricePerBuyUnitValue = input.pricePerBuyUnit?.value,
    pricePerBuyUnitCurrency = input.pricePerBuyUnit?.currencyCode,
    customerSelectedQuantity = input.customerSelectedQuantity,
    rawSupportedUnitBuyUnit = input.displayBuyUnit?.let { ProductAlternativeEntity.Mapper.setDisplayBuyUnitResponse(SupportedUnit.to(it)) },
    rawSupportedUserUnitBuyUnit = input.displayUserBuyUnit?.let { ProductAlternativeEntity.Mapper.setDisplayUserBuyUnitResponse(SupportedUnit.to(it)) },
    saleRestriction = input.saleRestriction
)

/**
 * The default empty alternativeId is what makes the quantity fall back to the requested amount
 * rather than the found amount. customRequest, selected and shopperSelected always start empty or
 * false.
 */
fun mapFromOrderProductToProductAlternative(
    alternativeId: String = "",
    orderUuid: String,
    productId: Long,
    originalProductType: ProductTypes,
    orderProductAlternative: OrderProduct
): ProductAlternative{
    return ProductAlternative(
        alternativeId = alternativeId,
        orderUuid = orderUuid,
        originalProductId = productId,
        originalProductType = originalProductType,
        productDetails = ProductAlternativeDetail(
            id = orderProductAlternative.productDetails.id,
            name = orderProductAlternative.productDetails.name,
            `package` = orderProductAlternative.productDetails.`package`,
            category = orderProductAlternative.productDetails.category,
            imgUrl = orderProductAlternative.productDetails.imgUrl,
            scannedBarcode = orderProductAlternative.productDetails.scannedBarcode
        ),
        requester = orderProductAlternative.requester,
        branchPriceAmountResponse = if(orderProductAlternative.branchPriceAmountResponse != null)
            Amount(
                value = orderProductAlternative.branchPriceAmountResponse.value,
                currencyCode = orderProductAlternative.branchPriceAmountResponse.currencyCode
            ) else null,
        shopperPriceAmountResponse = when {
            // Pending info keeps only the currency of the shopper price and sets its value to
            // null. The response's value is moved to pricePerBuyUnit.
            orderProductAlternative.isPendingInfo -> Amount(
                value = null,
                currencyCode = orderProductAlternative.shopperPriceAmountResponse.currencyCode
            )
            // When the item is not pending, a present shopper price is copied whole and a missing
            // one gives null.
            orderProductAlternative.shopperPriceAmountResponse != null -> {
                Amount(
                    value = orderProductAlternative.shopperPriceAmountResponse.value,
                    currencyCode = orderProductAlternative.shopperPriceAmountResponse.currencyCode
                )
            }
            else -> null
        },
        unitConversionRate = orderProductAlternative.unitConversionRate,
        quantity =  when {
            // A pending item has no quantity yet.
            orderProductAlternative.isPendingInfo -> null
            // For example, an id of "abc" reads quantityFound, while an id of "" or "  " falls
            // through to quantity.
            alternativeId.isNotBlank() -> orderProductAlternative.quantityFound
            else -> orderProductAlternative.quantity
        },
        userQuantity = when {
            // Products with a user buy unit report the found user quantity, and all others report
            // the requested userQuantity.
            orderProductAlternative.hasUserBuyUnit() -> orderProductAlternative.userQuantityFound
            else -> orderProductAlternative.userQuantity
        },
        customRequest = "",
        selected = false,
        shopperSelected = false,
        pricePerBuyUnit = if (orderProductAlternative.isPendingInfo) {
            // pricePerBuyUnit is only filled for pending items, with the value taken out of the
            // shopper price. Otherwise it is null.
            Amount(
                value = orderProductAlternative.shopperPriceAmountResponse.value,
                currencyCode = orderProductAlternative.shopperPriceAmountResponse.currencyCode
            )
        } else null,
        displayBuyUnit = SupportedUnit.from(orderProductAlternative.displayBuyUnit),
        displayUserBuyUnit = orderProductAlternative.displayUserBuyUnit?.let {
                SupportedUnit.from(it) },
        saleRestriction = orderProductAlternative.saleRestriction
    )
}
