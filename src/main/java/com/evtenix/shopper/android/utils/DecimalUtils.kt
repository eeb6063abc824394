/*
 * Formats an amount as a plain number in the given locale, with thousands grouping and as many
 * fraction digits as the currency's default; no currency symbol is added. Both entry points check
 * the amount first and then build a fresh DecimalFormat on each call.
 */
package com.evtenix.shopper.android.utils

import com.evtenix.shopper.android.entity.responses.AmountResponse
import java.text.DecimalFormat
import java.util.Currency
import java.util.Locale

fun formatDecimal(amountResponse: AmountResponse, currentLocale: Locale): String {
    // A missing value or an empty currency code fails fast with IllegalStateException rather than
    // printing a blank.
    if (amountResponse.value == null) {
        throw IllegalStateException("A value was expected")
    }

    if (amountResponse.currencyCode.isEmpty()) {
        throw IllegalStateException("A currency code was expected")
    }

    val amountFormatted = getDecimalFormatter(currentLocale, amountResponse.currencyCode).format(amountResponse.value)

    return amountFormatted
}

@JvmName("formatAmountResponseDecimal")
fun AmountResponse.formatDecimal(currentLocale: Locale): String = formatDecimal(this, currentLocale)

private fun getDecimalFormatter(
    currentLocale: Locale,
    currencyCode: String,
    withGrouping: Boolean = true
): DecimalFormat {
    return (DecimalFormat.getInstance(currentLocale) as DecimalFormat).apply {
        // Currency.getInstance throws for a code that is not ISO 4217; a currency with 2 default
        // digits formats 1234.5 as 1,234.50 under Locale.US.
        Currency.getInstance(currencyCode).run {
            minimumFractionDigits = defaultFractionDigits
            maximumFractionDigits = defaultFractionDigits
        }
        if (withGrouping) {
            isGroupingUsed = withGrouping
            groupingSize = 3
        } else {
            isGroupingUsed = withGrouping
        }
    }
}
