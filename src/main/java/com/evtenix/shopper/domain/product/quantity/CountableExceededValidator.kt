/*
 * Compares a counted item quantity with the expected count. It returns Success only on an exact
 * match, and a separate failure for too many items or too few.
 */
package com.evtenix.shopper.domain.product.quantity

import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.domain.product.quantity.Failure.CountableQuantityExceeded
import com.evtenix.shopper.domain.product.quantity.Failure.CountableQuantityPartial

/*
 * Check Countable quantity introduced and expected
 * it can be creased item count
 */
class CountableExceededValidator {

    suspend fun execute(
        quantityFound: Int,
        quantityExpected: Int
    ): Either<Failure, Success> {

        return when {
            // Example: found 5 with expected 4 gives Exceeded, and found 3 gives Partial.
            quantityFound > quantityExpected -> Either.Left(CountableQuantityExceeded)
            quantityFound < quantityExpected -> Either.Left(CountableQuantityPartial)
            else -> Either.Right(Success)
        }

    }

}
