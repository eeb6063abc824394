package com.evtenix.shopper.commons

import org.junit.Assert.assertEquals
import org.junit.Test

class EitherTest {

    private val failure: Either<String, Int> = Either.Left("boom")
    private val success: Either<String, Int> = Either.Right(2)

    @Test
    fun foldRunsOnlyTheFunctionOfThePresentSide() {
        assertEquals("left boom", failure.fold({ "left $it" }, { "right $it" }))
        assertEquals("right 2", success.fold({ "left $it" }, { "right $it" }))
    }

    @Test
    fun mapsChangeOnlyTheirOwnSide() {
        assertEquals(Either.Right(4), success.mapRight { it * 2 }.mapLeft { it.length })
        assertEquals(Either.Left(4), failure.mapRight { it * 2 }.mapLeft { it.length })
    }

    @Test
    fun concatChainsTheNextStepOrTurnsTheFailure() {
        val next: (Int) -> Either<String, String> = { if (it > 1) Either.Right("ok $it") else Either.Left("small") }
        assertEquals(Either.Right("ok 2"), success.concat(next) { Either.Left("was $it") })
        assertEquals(Either.Left("was boom"), failure.concat(next) { Either.Left("was $it") })
    }
}
