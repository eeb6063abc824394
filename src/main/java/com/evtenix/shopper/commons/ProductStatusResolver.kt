/*
 * Maps a picked item's requested and found quantities to a ProductStatuses value by branching on
 * the display unit type. Countable items compare found against requested exactly. Measurable items
 * allow a ten percent relative tolerance, measured in the user unit whenever displayUserUnitType
 * is set. Each rule set is an ordered `when` chain, so earlier checks such as custom products or
 * replacements win over quantity comparisons.
 */
package com.evtenix.shopper.commons

import com.evtenix.shopper.android.enums.UnitType

class ProductStatusResolver {
    /**
     * The user quantities and pendingProductInformation are read only by the measurable rules, and
     * the user quantities only when displayUserUnitType is non-null.
     */
    data class Params(val quantity : Double,
                      val quantityFound : Double,
                      val userQuantity : Double,
                      val userQuantityFound : Double,
                      val displayUnitType: UnitType,
                      val displayUserUnitType: UnitType?,
                      val pendingProductInformation: Boolean = false,
                      val hasReplacement : Boolean,
                      val isCustomProduct : Boolean)

    fun resolveStatus(params: Params) : ProductStatuses {
        return when(params.displayUnitType) {
            UnitType.COUNTABLE -> resolveStatusForUnitProducts(params)
            UnitType.MEASURABLE -> resolveStatusForMeasurableProducts(params)
        }
    }

    private fun resolveStatusForUnitProducts(params: Params): ProductStatuses {
        return when {
            // A custom product with any found quantity is FOUND before the replacement flag is
            // checked. Zero found gives NOT_FOUND only once replacement is ruled out.
            params.isCustomProduct && params.quantityFound > 0 -> ProductStatuses.FOUND
            params.hasReplacement -> ProductStatuses.REPLACED
            params.quantityFound == 0.0 -> ProductStatuses.NOT_FOUND
            params.quantityFound == params.quantity -> ProductStatuses.FOUND
            params.quantityFound < params.quantity -> ProductStatuses.PARTIALLY_FOUND
            params.quantityFound > params.quantity -> ProductStatuses.FOUND_EXCEEDED
            else -> {
                ProductStatuses.REVIEW
            }
        }
    }

    private fun resolveStatusForMeasurableProducts(params: Params): ProductStatuses {
        // Relative deviation from the requested amount. For example, quantity 1.0 with 0.85 found
        // gives -0.15, which yields PARTIALLY_FOUND, while 1.05 found gives 0.05, which yields
        // FOUND.
        val diff = (params.quantityFound - params.quantity) / params.quantity
        val userDiff = if (params.displayUserUnitType != null) {
            (params.userQuantityFound - params.userQuantity) / params.userQuantity
        } else {
            null
        }
        return when {
            params.isCustomProduct && params.quantityFound > 0 -> ProductStatuses.FOUND
            params.pendingProductInformation -> ProductStatuses.STAND_BY
            params.hasReplacement -> ProductStatuses.REPLACED
            params.quantityFound == 0.0 -> ProductStatuses.NOT_FOUND
            params.displayUserUnitType == null && diff in -0.1..0.1 -> ProductStatuses.FOUND
            params.displayUserUnitType == null && diff < -0.1 -> ProductStatuses.PARTIALLY_FOUND
            params.displayUserUnitType == null && diff > 0.1 -> ProductStatuses.FOUND_EXCEEDED
            // userDiff is non-null on these branches because it was computed under the same
            // displayUserUnitType check. A zero user amount found gives NOT_FOUND even when the
            // base amount found is non-zero.
            params.displayUserUnitType != null && params.userQuantityFound == 0.0 -> ProductStatuses.NOT_FOUND
            params.displayUserUnitType != null && userDiff!! in -0.1..0.1 -> ProductStatuses.FOUND
            params.displayUserUnitType != null && userDiff!! < -0.1 -> ProductStatuses.PARTIALLY_FOUND
            params.displayUserUnitType != null && userDiff!! > 0.1 -> ProductStatuses.FOUND_EXCEEDED
            else -> ProductStatuses.REVIEW
        }
    }
}
