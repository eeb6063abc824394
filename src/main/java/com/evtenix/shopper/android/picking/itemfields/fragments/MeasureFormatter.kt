/*
 * Turns measure text typed by the user into a Float and formats quantities for display. Both use
 * the separators of the injected default locale, read once at construction.
 */
package com.evtenix.shopper.android.picking.itemfields.fragments

import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.dynaform.model.formatter.CharMatcher

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat

class MeasureFormatter {

    private var decimalSeparator: Char = 0.toChar()
    private var numberFormatter: NumberFormat

    init {
        val decimalFormatSymbols = DecimalFormatSymbols.getInstance(Injection.getDefaultLocale())
        decimalSeparator = decimalFormatSymbols.decimalSeparator
        numberFormatter = NumberFormat.getNumberInstance(Injection.getDefaultLocale())
    }

    fun formatMeasureWithDecimalSeparator(receivedString: String?): Float? {
        return try {
            receivedString?.let { unformatMeasure(it).toFloatOrNull() }
        } catch (e: NumberFormatException) {
            null
        }
    }

    /**
     * With a comma-separator locale, "1,5 kg" keeps "1,5" and becomes "1.5", giving 1.5f. Without
     * that separator, "1.5" keeps only the digits "15", giving 15f. "1,2,3" becomes "1.2.3", which
     * toFloatOrNull rejects as null.
     */
    private fun unformatMeasure(receivedString: String): String {
        val matcher: CharMatcher = if (receivedString.contains(decimalSeparator)) {
            CharMatcher.anyOf("0123456789" + decimalSeparator)
        } else {
            CharMatcher.anyOf("0123456789")
        }
        val result = matcher.retainFrom(receivedString)
        return result.replace(decimalSeparator.toString(), ".")
    }

    fun formatMeasureQuantityByLocale(receivedQuantity: Double): String {
        (numberFormatter as DecimalFormat).isDecimalSeparatorAlwaysShown = false
        return numberFormatter.format(receivedQuantity)
    }
}
