/*
 * Checks a measured quantity against an expected one within the MIN_MEASURE_VALID to
 * MAX_MEASURE_VALID tolerance. Overshoot and shortfall are reported as separate failures.
 */
package com.evtenix.shopper.domain.product.quantity

import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.domain.product.quantity.Failure.MeasurableQuantityExceeded
import com.evtenix.shopper.domain.product.quantity.Failure.MeasurableQuantityPartial

/*
 * Check Measurable quantity introduced and expected
 */
class MeasurableQuantityExceededValidator {

    suspend fun execute(
        quantityFound: Double,
        quantityExpected: Double
    ): Either<Failure, Success> {

        // Example: expected 2.0 gives bounds of 1.8 and 2.2, so 2.3 is Exceeded and 1.7 is
        // Partial. Values on a bound pass because both tests are strict.
        val deviationOverestimated = quantityFound > (quantityExpected * MAX_MEASURE_VALID)
        val deviationUnderestimated = quantityFound < (quantityExpected * MIN_MEASURE_VALID)

        return when {
            deviationOverestimated -> Either.Left(MeasurableQuantityExceeded)
            deviationUnderestimated -> Either.Left(MeasurableQuantityPartial)
            else -> Either.Right(Success)
        }

    }

}
