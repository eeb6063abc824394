package com.evtenix.shopper.domain.product.price

import com.evtenix.shopper.commons.Either

class ValidatePrice() {

    /**
     * introduced price is too high or too low comparing to branch's product price
     * we'll consider suspicious if intro price it's 3 times greater
     * or lower than branches' product price
     */
    suspend fun execute(price: Double, branchPrice: Double): Either<Failure, Success> =
        when {
            // The order matters: the entered price is checked before the branch price, so both
            // being zero yields QuantityZero.
            price <= 0.0 -> Either.Left(QuantityZero)
            branchPrice <= 0.0 -> Either.Left(InvalidBranchPrice)
            // Bounds are inclusive: with branch price 10.0, a price of exactly 30.0 or 3.3333 is
            // rejected, 29.9 passes.
            price >= (branchPrice * 3.0) -> Either.Left(SuspiciousPrice)
            price <= (branchPrice / 3.0) -> Either.Left(SuspiciousPrice)
            else -> Either.Right(Success)
        }
}
