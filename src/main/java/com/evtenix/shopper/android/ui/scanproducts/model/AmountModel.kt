/*
 * Holds a price with an optional currency code and formats it for a given locale.
 */
package com.evtenix.shopper.android.ui.scanproducts.model

import com.evtenix.shopper.android.utils.getCurrencyFormatter

import java.util.Locale

data class AmountModel(
    var value: Float,
    val currencyCode: String?
) {

    fun formatCurrency(currentLocale: Locale): String {
        // A null or empty code throws instead of formatting a bare number.
        if (currencyCode.isNullOrEmpty()) throw IllegalStateException("A currency code was expected")

        return getCurrencyFormatter(currentLocale, currencyCode)
            .format(value)
    }

}
