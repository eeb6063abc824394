package com.evtenix.shopper.domain.product.quantity

import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.domain.product.quantity.Failure.MeasurableEquivalentQuantityExceeded

/**
 * check if quantity introduced and expected in measurement unit of packageProduct
 * has more than 50% deviated from product original unit converted
 */
class MeasurableEquivalentQuantityExceededValidator {


    /**
     * @param countableQuantity the number of item provided by shopper
     * @param measurableQuantity the number of measurable units provide by shopper
     * @param unitConversionRate the quantity of measurable conversion rate (base unit conversion rate)
     */
    suspend fun execute(
        countableQuantity: Int,
        measurableQuantity: Double,
        unitConversionRate: Double
    ): Either<Failure, Success> {

        // Example: 2 items at rate 0.5 expects 1.0; a measured 1.6 deviates 0.6, ratio 0.6,
        // rejected.
        val quantityExpected = countableQuantity * unitConversionRate
        val absResult = Math.abs(quantityExpected - measurableQuantity)
        // A zero count or rate makes the divisor zero, giving NaN or Infinity; NaN fails the >=
        // check below and so returns Success.
        val equivalentQuantity = (absResult / quantityExpected)

        // Only over-deviation is flagged here; a ratio of exactly 0.5 is already rejected.
        return if (equivalentQuantity >= 0.5) {
            Either.Left(MeasurableEquivalentQuantityExceeded)
        } else {
            Either.Right(Success)
        }

    }

}
