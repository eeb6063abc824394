package com.evtenix.shopper.android.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class HexValidatorTest {

    private val validator = HexValidator()

    @Test
    fun rgbAndArgbHexWithoutHashAreValid() {
        assertTrue(validator.validate("FF5722"))
        assertTrue(validator.validate("80ff5722"))
    }

    @Test
    fun otherValuesAreRejected() {
        assertFalse(validator.validate(null))
        assertFalse(validator.validate(""))
        assertFalse(validator.validate("#FF5722"))
        assertFalse(validator.validate("FF572"))
        assertFalse(validator.validate("FF57221"))
        assertFalse(validator.validate("GG5722"))
    }
}
