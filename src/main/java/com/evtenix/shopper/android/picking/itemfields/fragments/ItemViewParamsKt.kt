/*
 * Builds the use case parameters for creating an item from a custom product. It copies each field
 * of ItemViewParams and converts the nested models to domain types along the way.
 */
@file:JvmName("ItemViewParamsKt")

package com.evtenix.shopper.android.picking.itemfields.fragments

import com.evtenix.shopper.android.enums.UnitType
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.SupportedUnitModel.Companion.toSupportedUnit
import com.evtenix.shopper.domain.picking.usecase.CreateItemFromCustomProductUseCase
import com.evtenix.shopper.logic.model.order.SupportedUnit

fun ItemViewParams.toCreateItemFromCustomProductUseCaseParams(): CreateItemFromCustomProductUseCase.Params =
    CreateItemFromCustomProductUseCase.Params(
        id.orderId,
        id.productId,
        id.alternativeId!!,
        branchProductId,
        productName,
        productBrand,
        imageUrl,
        barcodeList,
        packageDescription,
        priceAmount,
        unitConversionRate,
        consideration?.toDomain(),
        needsBarcodeValidation = needsBarcodeValidation,
        buyUnit = displayBuyUnitModel?.let { toSupportedUnit(it) } ?: SupportedUnit(UnitType.COUNTABLE, "", ""),
        category = category,
        requester = requester,
        saleRestriction = saleRestriction,
        productType = productType,
        replaceableTypes = replaceable,
        displayUserBuyUnitModel = displayUserBuyUnitModel?.let { toSupportedUnit(it) },
        shopperPriceAmount = shopperPriceAmount,
        status = status,
        scannedBarcode = scannedBarcode
    )
