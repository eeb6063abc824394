/*
 * Builds the quantity and unit text shown for a product line. getPackageToShowByUnitType formats
 * the quantity with the unit type's number format and appends either the unit short name or a
 * package multiplier. The other two helpers choose between the user's chosen unit or quantity and
 * the default ones, falling back when the user value is absent.
 */
package com.evtenix.shopper.android.utils

import android.content.Context
import com.evtenix.shopper.android.enums.UnitType
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.SupportedUnitModel
import java.util.Locale

fun getPackageToShowByUnitType(
    context: Context,
    packageCount: String?,
    quantity: Float,
    displayBuyUnit: SupportedUnitModel,
    displayUserBuyUnit: SupportedUnitModel?
): String {
    return when (displayBuyUnit.type) {
        UnitType.COUNTABLE -> {
            val quantityByPackage = Utils.getQuantityFormatByUnitType(displayBuyUnit.type, context).format(quantity)
            StringBuilder().apply {
                append(quantityByPackage)
                append(" ")
                // With a package count of "6" the text ends in " x 6"; without one the lowercased
                // short name follows, and a null short name throws.
                if (packageCount.isNullOrEmpty()) {
                    append(displayBuyUnit.shortName!!.lowercase(Locale.getDefault()))
                } else {
                    append("x $packageCount")
                }
            }.toString()
        }
        UnitType.MEASURABLE -> {
            // Measurable products prefer the user's unit for both the number format and the
            // printed name.
            val unitType = displayUserBuyUnit ?: displayBuyUnit
            val quantityByPackage = Utils.getQuantityFormatByUnitType(unitType.type, context).format(quantity)
            StringBuilder().apply {
                append(quantityByPackage)
                append(' ')
                append(unitType.shortName!!.lowercase(Locale.getDefault()))
            }.toString()
        }
    }
}

fun getQuantityToShowByUnitType(
    quantity: Float,
    userQuantity: Float? = null,
    hasUserBuyUnit: Boolean
): Float {
    // The user quantity wins only when the flag is set and the value is non-null.
    return if (hasUserBuyUnit && userQuantity != null) {
        userQuantity
    } else {
        quantity
    }
}

fun getDisplaySupportedUnitToShow(
    displayBuyUnit: SupportedUnitModel?,
    displayUserBuyUnit: SupportedUnitModel? = null,
    hasUserBuyUnit: Boolean
): String {
    // The flag alone decides which unit is used; a missing unit or short name shows as "-".
    return if (hasUserBuyUnit) {
        displayUserBuyUnit?.shortName ?: "-"
    } else {
        displayBuyUnit?.shortName ?: "-"
    }
}
