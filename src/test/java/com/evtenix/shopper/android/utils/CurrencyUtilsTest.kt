package com.evtenix.shopper.android.utils

import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.evtenix.shopper.android.ui.recentorderinstructions.model.AmountModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale

class CurrencyUtilsTest {

    @Test
    fun currencyDecidesTheFractionDigitsAndTheLocaleTheSeparators() {
        assertEquals("$1,234.50", formatCurrency(1234.5, "USD", Locale.US))
        assertEquals("¥1,235", formatCurrency(1234.6, "JPY", Locale.US))
        assertEquals("$1,234.50", AmountResponse(1234.5, "USD").formatCurrency(Locale.US))
        assertEquals("$0.99", AmountModel(0.99, "USD").formatCurrency(Locale.US))
    }

    @Test(expected = IllegalStateException::class)
    fun anAmountWithoutValueCantBeFormatted() {
        formatCurrency(AmountResponse(null, "USD"), Locale.US)
    }

    @Test(expected = IllegalStateException::class)
    fun anAmountWithoutCurrencyCantBeFormatted() {
        AmountModel(10.0, "").formatCurrency(Locale.US)
    }

    @Test
    fun decimalFormatHasNoSymbolAndKeepsTheCurrencyDigits() {
        assertEquals("1,234.50", AmountResponse(1234.5, "USD").formatDecimal(Locale.US))
        assertEquals("1.234,50", formatDecimal(AmountResponse(1234.5, "EUR"), Locale.GERMANY))
        assertEquals("1,235", AmountResponse(1234.6, "JPY").formatDecimal(Locale.US))
    }

    @Test
    fun onlyCurrenciesWithMinorUnitsHaveFractionDigits() {
        assertTrue(currencyHasFractionDigits("USD"))
        assertFalse(currencyHasFractionDigits("JPY"))
        assertFalse(currencyHasFractionDigits(AmountResponse(5.0, "CLP")))
    }
}
