package com.evtenix.shopper.android.utils

import com.evtenix.shopper.android.entity.responses.AmountResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class DecimalUtilsTest {

    @Test
    fun decimalFormatHasNoSymbolAndTakesItsDigitsFromTheCurrency() {
        assertEquals("1,234.50", AmountResponse(1234.5, "USD").formatDecimal(Locale.US))
        assertEquals("1.234,50", formatDecimal(AmountResponse(1234.5, "EUR"), Locale.GERMANY))
        assertEquals("1,235", AmountResponse(1234.6, "JPY").formatDecimal(Locale.US))
    }

    @Test(expected = IllegalStateException::class)
    fun anAmountWithoutValueCantBeFormatted() {
        AmountResponse(null, "USD").formatDecimal(Locale.US)
    }

    @Test(expected = IllegalStateException::class)
    fun anAmountWithoutCurrencyCantBeFormatted() {
        formatDecimal(AmountResponse(10.0, ""), Locale.US)
    }
}
