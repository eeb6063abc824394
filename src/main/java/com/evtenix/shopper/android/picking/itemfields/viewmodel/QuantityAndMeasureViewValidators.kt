package com.evtenix.shopper.android.picking.itemfields.viewmodel

import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.domain.models.hasUserBuyUnit
import com.evtenix.shopper.domain.models.isCountable
import com.evtenix.shopper.domain.models.isMeassurable

object QuantityAndMeasureViewValidators {

    /**
     * Determines how the measure found by the shopper compares to the measure requested.
     *
     * Return values:
     * 0 (optimal) for measure found within 90% and 110% of the measure expected
     * 1 (excess) for measure found above 110% of the measure expected
     * 2 (deficit) for measure found below 90% of the measure expected
     * 3 (undefined) when nothing is expected or nothing was found
     */
    fun getMeasurableQuantityMode(
        measureFound: Float,
        measureExpected: Float = 0F
    ): Int {
        val measureFoundToFloat = measureFound.toDouble()
        val measureExpectedToFloat = measureExpected.toDouble()
        // Bounds are inclusive on the optimal side; with 2.0 expected, 1.8 through 2.2 is optimal.
        val isDeficitAmount = measureFoundToFloat < 0.9 * measureExpectedToFloat
        val isOptimalAmount = measureFoundToFloat >= 0.9 * measureExpectedToFloat &&
            measureFoundToFloat <= measureExpectedToFloat * 1.1
        val isExcessAmount = measureFoundToFloat > measureExpectedToFloat * 1.1
        // Checked before the range flags, so zero expected or nothing found returns 3 even though
        // the flags may be set.
        return if (measureExpected == 0F || (measureFound == 0F && measureExpected > 0)) {
            3
        } else if (isDeficitAmount) {
            2
        } else if (isOptimalAmount) {
            0
        } else if (isExcessAmount) {
            1
        } else {
            // Reached only when a comparison fails, such as with NaN input.
            3
        }
    }

    /**
     * Determines how the units found by the shopper compare to the quantity requested.
     *
     * Return values:
     * 2 (deficit) for units < expectedQuantity
     * 1 (excess) for units > expectedQuantity
     * 0 (optimal) for units == expectedQuantity
     * 3 (undefined) when nothing is expected or nothing was found
     */
    fun getQuantityMode(
        units: Int,
        expectedQuantity: Int
    ): Int {
        // True when 1 <= units < expectedQuantity, the deficit case returning 2.
        val isDeficitMode = !(1 > units || expectedQuantity <= units)
        val isOptimalMode = units == expectedQuantity
        // True for units above expected, which returns 1 (excess).
        val isExcessMode = units > expectedQuantity
        // With 0 expected or 0 units this returns 3; negative units below expected return 1.
        return if (expectedQuantity == 0 || (units == 0 && expectedQuantity > 0)) {
            3
        } else if (isDeficitMode) {
            2
        } else if (isOptimalMode) {
            0
        } else if (isExcessMode) {
            1
        } else {
            3
        }
    }

    /**
     * Returns 2 for a user buy unit, 0 for countable, and 1 for everything else, which includes
     * measurable.
     */
    fun getProductUnitType(item: Item): Int {
        val isBuyUnit = item.hasUserBuyUnit()
        val isCountableType = item.isCountable() && !isBuyUnit
        val isMeasurableType = item.isMeassurable() && !isBuyUnit

        return when {
            isBuyUnit -> 2
            isCountableType -> 0
            else -> 1
        }
    }
}
