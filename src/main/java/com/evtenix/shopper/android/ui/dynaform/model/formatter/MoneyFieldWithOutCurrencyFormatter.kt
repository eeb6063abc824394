/*
 * Reformats typed money text into a grouped number with at most the currency's usual count of
 * decimals and with no currency symbol. The constructor fixes the decimal separator from the
 * default locale and caps fraction digits by the currency. format cleans the text and sets
 * minimumFractionDigits to the number of decimals typed, then runs the text through parseValue and
 * applyFormat. Because of that, parseValue's scale depends on the last format call. unformat
 * reduces text to digits and the locale separator for both parse methods.
 */
package com.evtenix.shopper.android.ui.dynaform.model.formatter

import com.google.common.base.CharMatcher
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency

class MoneyFieldWithOutCurrencyFormatter(currencyCode: String) : FieldFormatter {

    /**
     * Shared by format and parseValue; format rewrites its minimumFractionDigits on each call.
     */
    private var numberFormatter: DecimalFormat

    private var decimalSeparator: Char

    fun hasFractionDigits(): Boolean =
            this.numberFormatter.maximumFractionDigits > 0


    init {
        val currency = Currency.getInstance(currencyCode)
        this.decimalSeparator = DecimalFormatSymbols.getInstance().decimalSeparator

        this.numberFormatter = (DecimalFormat.getNumberInstance() as DecimalFormat).apply {
            minimumIntegerDigits = 1
            maximumFractionDigits = currency.defaultFractionDigits
            isGroupingUsed = true
            // Zero-digit currencies make the formatter parse integers only.
            isParseIntegerOnly = (currency.defaultFractionDigits == 0)
            isDecimalSeparatorAlwaysShown = false
        }

    }

    override fun format(value: Any?): String {

        // A null value becomes the text "null", which has no digits, fails to parse and comes back
        // unchanged.
        val cleanString = value.toString()

        // This is the symbol of the DecimalFormat's own currency.
        val currencySymbol = numberFormatter.currency.symbol

        var partialValue = cleanString.replace(currencySymbol, "")

        // Determine decimal separator count
        val separatorCount = partialValue.count {
            it == decimalSeparator
        }

        // Remove the last decimal separator when there is more than one
        if (separatorCount > 1) {
            val lastSeparatorIndex = partialValue.indexOfLast {
                it == decimalSeparator
            }
            partialValue = partialValue.removeRange(lastSeparatorIndex, lastSeparatorIndex + 1)
        }

        var result = cleanString

        // Text ending in the separator, such as "12.", is returned as typed, because formatting it
        // would drop the trailing separator while isDecimalSeparatorAlwaysShown is false.
        if (!partialValue.endsWith(decimalSeparator)) {

            var decimals = 0

            if (partialValue.contains(decimalSeparator)) {
                decimals = partialValue.substring(partialValue.indexOf(decimalSeparator) + 1).length
            }

            // Set new minimum fraction digits
            numberFormatter.minimumFractionDigits =
                    if (decimals > numberFormatter.maximumFractionDigits) numberFormatter.maximumFractionDigits
                    else decimals


            // If parsing fails, the untouched input, symbol included, is returned.
            result = parseValue(partialValue)?.let { value ->

                applyFormat(value)
            } ?: cleanString

        }

        return result
    }


    private fun applyFormat(bigDecimal: BigDecimal): String =
            this
                    .numberFormatter
                    .format(bigDecimal)



    /**
     * Truncates, never rounds, to the current minimumFractionDigits, so "9.99" parses to 9 unless
     * format has just raised the minimum. Returns null when no digits remain or when two
     * separators survive.
     */
    fun parseValue(receivedString: String): BigDecimal? {

        return try {

            val unFormattedValue = this.unformat(receivedString, true)

            BigDecimal(unFormattedValue)
                    .setScale(numberFormatter.minimumFractionDigits, RoundingMode.DOWN)

        } catch (exc: NumberFormatException) {
            null
        }
    }


    fun parseValueToDouble(receivedString: String): Double? {

        return unformat(receivedString, true).toDoubleOrNull()
    }



    private fun unformat(receivedString: String, useDoubleFormat: Boolean = false): String {
        var validChars = "0123456789"

        if (receivedString.contains(decimalSeparator)) {
            validChars += decimalSeparator
        }

        val unformattedString = CharMatcher
                .anyOf(validChars)
                .retainFrom(receivedString)

        return if (useDoubleFormat) {
            /* Need to replace local decimal separator by dot to be able to use toDouble() method */
            unformattedString.replace(decimalSeparator.toString(), ".")

        } else {
            unformattedString
        }
    }

}
