package com.evtenix.shopper.android.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BarcodeUtilsTest {

    @Test
    fun retailBarcodesOfSixToFourteenDigitsAreValid() {
        assertTrue(BarcodeUtils.isValid("7501055363278"))
        assertTrue(BarcodeUtils.isValid("123456"))
        assertTrue(BarcodeUtils.isValid("12345678901234"))
    }

    @Test
    fun missingShortLongOrNonNumericBarcodesAreInvalid() {
        assertFalse(BarcodeUtils.isValid(null))
        assertFalse(BarcodeUtils.isValid(""))
        assertFalse(BarcodeUtils.isValid("12345"))
        assertFalse(BarcodeUtils.isValid("123456789012345"))
        assertFalse(BarcodeUtils.isValid("75010553632A8"))
        assertFalse(BarcodeUtils.isValid(" 7501055363278"))
    }

    @Test
    fun barcodesMatchWhenTheyDifferOnlyInLeadingZeros() {
        assertTrue(BarcodeUtils.compare("012345678905", "0012345678905"))
        assertTrue(BarcodeUtils.compare("7501055363278", "7501055363278"))
        assertFalse(BarcodeUtils.compare("7501055363278", "7501055363279"))
        assertFalse(BarcodeUtils.compare("12345678905", "123456789050"))
    }
}
