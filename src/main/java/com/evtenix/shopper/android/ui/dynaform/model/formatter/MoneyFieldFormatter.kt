/*
 * Formats and parses money amounts typed into a form field, using the default locale's currency
 * format with the given currency. format strips the symbol and spaces, keeps the typed fraction
 * digits up to the currency's limit, parses the result through parseValue and formats it again.
 * Each format call changes minimumFractionDigits, and parseValue's scale depends on that value.
 */
package com.evtenix.shopper.android.ui.dynaform.model.formatter

import android.annotation.SuppressLint
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency

@SuppressLint("DefaultLocale")
class MoneyFieldFormatter(currencyCode: String) : FieldFormatter {
    private val decimalSeparator: Char
    private val numberFormatter: DecimalFormat

    init {
        val currency = Currency.getInstance(currencyCode)
        val currencySymbols = DecimalFormatSymbols.getInstance()

        decimalSeparator = currencySymbols.decimalSeparator

        // Only the currency is replaced; the pattern and separators stay the default locale's.
        numberFormatter = (DecimalFormat.getCurrencyInstance() as DecimalFormat).apply {
            this.currency = Currency.getInstance(currencyCode)
            this.minimumIntegerDigits = 1
            this.maximumFractionDigits = currency.defaultFractionDigits
            this.isGroupingUsed = true
            this.isParseIntegerOnly = currency.defaultFractionDigits == 0
            this.isDecimalSeparatorAlwaysShown = false
        }
    }

    fun hasFractionDigits() = numberFormatter.maximumFractionDigits > 0

    override fun format(value: Any?): String {
        val stringValue = value.toString()

        // A regex character class, so each character of the symbol and any whitespace is removed
        // separately.
        val currencySymbol = String.format("[%s\\s]", numberFormatter.currency.symbol)
        val formattedStringValue = stringValue.replace(currencySymbol.toRegex(), "")

        // A trailing separator means a fraction is still being typed; formatting would drop it.
        if (formattedStringValue.endsWith(decimalSeparator)) {
            return stringValue
        }

        val fractionDigits = when (formattedStringValue.contains(decimalSeparator)) {
            true -> formattedStringValue.substring(formattedStringValue.indexOf(decimalSeparator) + 1).length
            else -> 0
        }

        // With '$' and two digits, $1.50 keeps scale 2 and $1.505 is clamped to 2, giving $1.50.
        numberFormatter.minimumFractionDigits = when (fractionDigits > numberFormatter.maximumFractionDigits) {
            true -> numberFormatter.maximumFractionDigits
            else -> fractionDigits
        }

        val decimalValue = parseValue(formattedStringValue)
        if (decimalValue != null) {
            return applyFormat(decimalValue)
        }

        return stringValue
    }

    private fun applyFormat(value: BigDecimal): String {
        return numberFormatter.format(value)
    }

    /**
     * Given a string returns the value as a BigDecimal parsing the characters and removing the extra chars.
     *
     * @return a BigDecimal value scaled to the current minimum fraction digits, or null if it can't be parsed.
     */
    fun parseValue(receivedString: String): BigDecimal? {
        return try {
            val rawString = unformat(receivedString, true)
            // Empty text or two points throw and give null; DOWN truncates extra digits, and
            // missing digits are padded with zeros.
            BigDecimal(rawString).setScale(numberFormatter.minimumFractionDigits, RoundingMode.DOWN)
        } catch (e: NumberFormatException) {
            null
        }
    }

    fun parseValueToDouble(receivedString: String): Double? {
        return unformat(receivedString, true).toDoubleOrNull()
    }

    private fun unformat(receivedString: String, useDoubleFormat: Boolean = false): String {
        var rawString = if (receivedString.contains(decimalSeparator)) "0123456789$decimalSeparator" else "0123456789"
        rawString = CharMatcher.anyOf(rawString).retainFrom(receivedString)

        return if (useDoubleFormat) {
            rawString.replace(decimalSeparator.toString(), ".")
        } else {
            rawString
        }
    }
}
