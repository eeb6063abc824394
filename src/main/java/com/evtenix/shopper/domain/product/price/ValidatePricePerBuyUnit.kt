package com.evtenix.shopper.domain.product.price

import com.evtenix.shopper.commons.Either

class ValidatePricePerBuyUnit() {

    /**
     * A price per buy unit of zero is rejected, any other value is accepted
     */
    suspend fun execute(
        pricePerBuyUnit: Double
    ): Either<Failure, Success> {
        // Exact equality only; negative values and tiny nonzero values such as 0.0001 are
        // accepted.
        val result = 0.0
            return if (pricePerBuyUnit == result) {
                Either.Left(QuantityZero)
            } else {
                Either.Right(Success)
            }
    }
}
