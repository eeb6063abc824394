package com.evtenix.shopper.domain.product

import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.domain.product.price.InvalidBranchPrice
import com.evtenix.shopper.domain.product.price.QuantityZero
import com.evtenix.shopper.domain.product.price.SuspiciousPrice
import com.evtenix.shopper.domain.product.price.ValidatePrice
import com.evtenix.shopper.domain.product.quantity.CountableExceededValidator
import com.evtenix.shopper.domain.product.quantity.Failure
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PriceAndQuantityRulesTest {

    @Test
    fun aPriceThreeTimesAwayFromTheBranchsIsSuspicious() = runBlocking {
        val rule = ValidatePrice()
        assertEquals(Either.Left(QuantityZero), rule.execute(0.0, 0.0))
        assertEquals(Either.Left(InvalidBranchPrice), rule.execute(5.0, 0.0))
        assertEquals(Either.Left(SuspiciousPrice), rule.execute(30.0, 10.0))
        assertEquals(Either.Left(SuspiciousPrice), rule.execute(3.0, 10.0))
        assertEquals(true, rule.execute(29.9, 10.0) is Either.Right)
    }

    @Test
    fun aCountedQuantityMustMatchExactly() = runBlocking {
        val rule = CountableExceededValidator()
        assertEquals(Either.Left(Failure.CountableQuantityExceeded), rule.execute(5, 3))
        assertEquals(Either.Left(Failure.CountableQuantityPartial), rule.execute(2, 3))
        assertEquals(true, rule.execute(3, 3) is Either.Right)
    }
}
