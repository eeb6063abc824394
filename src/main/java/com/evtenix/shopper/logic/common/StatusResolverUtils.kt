/*
 * Builds ProductStatusResolver parameters from an OrderProduct by widening the four quantities to
 * Double and turning the unit type strings into UnitType values.
 */
package com.evtenix.shopper.logic.common

import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.enums.UnitType
import com.evtenix.shopper.commons.ProductStatusResolver
import java.util.Locale

/**
 * Unit type strings are upper-cased with Locale.ROOT before valueOf, and an unknown type
 * throws IllegalArgumentException.
 */
fun getProductStatuResolverParam(
    product: OrderProduct
): ProductStatusResolver.Params =
    with(product) {
        // displayBuyUnit.type must be non-null. The user unit type is read only when
        // hasUserBuyUnit() is true and is null otherwise. hasReplacement is true whenever
        // replacedBy is set.
        ProductStatusResolver.Params(
            quantity = quantity.toDouble(),
            quantityFound = quantityFound.toDouble(),
            userQuantity = userQuantity.toDouble(),
            userQuantityFound = userQuantityFound.toDouble(),
            displayUnitType = UnitType.valueOf(displayBuyUnit.type!!.uppercase(Locale.ROOT)),
            displayUserUnitType = if (hasUserBuyUnit()) {
                UnitType.valueOf(displayUserBuyUnit!!.type!!.uppercase(Locale.ROOT))
            } else {
                null
            },
            pendingProductInformation = isPendingInfo,
            hasReplacement = replacedBy != null,
            isCustomProduct = isCustomProductCreatedByShopper
        )
    }
