/*
 * Maps a picked Item into a ProductAlternative for a given order and original product, copying the
 * item's ids, selection flags, units and prices. Product details, branch price and conversion rate
 * come from the branch product, so they are null when the item has none. The quantity and per-unit
 * price depend on whether the item is still pending info.
 */
@file:JvmName("InsertOrUpdateItemUseCaseKt")

package com.evtenix.shopper.domain.picking.usecase

import com.evtenix.shopper.android.enums.ProductTypes
import com.evtenix.shopper.android.enums.UnitType
import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternative
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternativeDetail

fun Item.toProductAlternative(
    orderUuid: String,
    originalId: Long,
    originalProductType: ProductTypes,
) = ProductAlternative(
    localId = localIdentifier?.toLong(),
    alternativeId = itemId?.alternativeId.toString(),
    orderUuid = orderUuid,
    originalProductId = originalId,
    originalProductType = originalProductType,
    productDetails = branchProduct?.let {
        // Most detail fields come from the branch product, but the scanned barcode is taken from
        // the item itself.
        ProductAlternativeDetail(
            id = it.id,
            name = it.name,
            brand = it.brand,
            `package` = it.`package`,
            imgUrl = it.imgUrl,
            category = it.category,
            scannedBarcode = this.scannedBarcode,
        )
    },
    requester = requester,
    branchPriceAmountResponse = branchProduct?.branchPriceAmount,
    shopperPriceAmountResponse = shopperPriceAmount,
    unitConversionRate = branchProduct?.unitConversionRate,
    quantity = when {
        // A pending item gets a null quantity and, below, its shopper price as pricePerBuyUnit.
        // Otherwise pricePerBuyUnit stays null.
        isPendingInfo -> null
        // A COUNTABLE or MEASURABLE buy unit reports quantityFound. With no branch product both
        // checks are false, so quantity is used.
        UnitType.COUNTABLE == branchProduct?.buyUnit?.type -> this.quantityFound
        UnitType.MEASURABLE ==
            branchProduct?.buyUnit?.type -> this.quantityFound
        else -> this.quantity
    },
    userQuantity = this.userQuantityFound,
    customRequest = "",
    selected = this.selected,
    shopperSelected = this.shopperSelected,
    pricePerBuyUnit = if (isPendingInfo) shopperPriceAmount else null,
    customerSelectedQuantity = customerSelectedQuantity,
    showCustomerSelectedQuantityNotice = false,
    displayBuyUnit = branchProduct?.buyUnit,
    displayUserBuyUnit = userBuyUnit,
    saleRestriction = saleRestriction,
)
