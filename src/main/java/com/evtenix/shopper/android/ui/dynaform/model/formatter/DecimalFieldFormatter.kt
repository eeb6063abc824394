/*
 * Formats and parses decimal text typed into a form field. It uses the default locale's
 * separators, and the currency's fraction digits as the limit. format reduces the text with
 * unformat, parses it with parseValueToDouble and formats it again. It then restores a trailing
 * separator or zero the user typed, which formatting alone would drop.
 */
package com.evtenix.shopper.android.ui.dynaform.model.formatter

import android.annotation.SuppressLint
import com.evtenix.shopper.android.injection.Injection
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency

@SuppressLint("DefaultLocale")
class DecimalFieldFormatter(currencyCode: String) : FieldFormatter {
    private val defaultDotDecimal = '.'
    private val decimalSeparator: Char
    private val groupingSeparator: Char
    private val numberFormatter: NumberFormat
    private val decimalPlaces: Int

    init {
        val currency = Currency.getInstance(currencyCode)
        val currencySymbols = DecimalFormatSymbols.getInstance(Injection.getDefaultLocale())

        decimalSeparator = currencySymbols.decimalSeparator
        groupingSeparator = currencySymbols.groupingSeparator
        decimalPlaces = currency.defaultFractionDigits
        numberFormatter = NumberFormat.getNumberInstance(Injection.getDefaultLocale())
        numberFormatter.maximumFractionDigits = currency.defaultFractionDigits
        // A minimum of 0 drops trailing zeros, so 1.50 prints as 1.5; format restores typed zeros
        // itself.
        numberFormatter.minimumFractionDigits = 0
    }

    fun hasFractionDigits() = numberFormatter.maximumFractionDigits > 0

    override fun format(value: Any?): String {

        val stringValue = value.toString()
        // Text that is only the separator becomes 0 followed by the separator, for example 0.
        if (stringValue.length != 1 || stringValue != decimalSeparator.toString()) {
            val unformatted = unformat(stringValue)
            val lastCharIsDot = (unformatted.lastOrNull()?.equals(defaultDotDecimal) == true)
            val onlyOneDot = CharMatcher.`is`(defaultDotDecimal).countIn(unformatted) == 1
            // With '.' as separator, 1234. formats as 1,234, and the separator is appended back
            // only when it is the single point and fractions are allowed.
            val lastCharIsDecimalSeparator = lastCharIsDot && onlyOneDot && hasFractionDigits()
            val shouldShowZeroAtTheEnd = stringValue.takeLast(1).equals("0")
            var textValue = ""

            // If parsing fails, as on empty text or two points, textValue stays empty.
            parseValueToDouble(stringValue)?.let { decimalDouble ->
                textValue = applyFormat(decimalDouble).plus("${if (lastCharIsDecimalSeparator) decimalSeparator else ""}")
            }

            // With two fraction digits, 1.0 formats as 1 and then gets the separator and 0
            // appended, giving 1.0; 1.00 has no free place left and stays 1.
            if (hasDecimalFreePlaces(unformatted) &&
                shouldShowZeroAtTheEnd &&
                hasFractionDigits()) {
                if (onlyOneDot && !textValue.contains(decimalSeparator)) {
                    textValue = textValue.plus(decimalSeparator)
                }
                textValue = textValue.plus("0")
            }
            return textValue
        } else {
            return applyFormat(0.0).plus("$decimalSeparator")
        }
    }

    /**
     * Counts everything after the first '.', so with two digits 12.5 gives true and 12.50 gives
     * false.
     */
    private fun hasDecimalFreePlaces(editedString: String): Boolean {
        if (editedString.indexOf(defaultDotDecimal) != -1) {
            val stringToAnalyze = editedString.substring(editedString.indexOf(defaultDotDecimal) + 1)
            if (stringToAnalyze.length < numberFormatter.maximumFractionDigits) {
                return true
            }
        }
        return false
    }

    private fun applyFormat(floatNumber: Double): String {
        return numberFormatter.format(floatNumber)
    }

    /**
     * Given a string returns the value as a Float parsing the characters and removing the extra chars.
     *
     * @return a Float value forming a string without the decimal extra zeros and formatting characters.
     */
    fun parseValue(receivedString: String): Float? {
        return try {
            val rawString = unformat(receivedString, true)
            rawString.toFloatOrNull()
        } catch (e: NumberFormatException) {
            null
        }
    }

    fun parseValueToDouble(receivedString: String): Double? {
        return try {
            val rawString = unformat(receivedString,
                true)
            rawString.toDoubleOrNull()
        } catch (e: NumberFormatException) {
            null
        }
    }

    /**
     * Text with a fraction, such as 12.5, gives null.
     */
    fun parseValueToInt(receivedString: String): Int? {
        return try {
            val rawString = unformat(receivedString, true)
            rawString.toIntOrNull()
        } catch (e: NumberFormatException) {
            null
        }
    }

    /**
     * Keeps digits, plus the decimal separator when the text has one; grouping, symbols and a
     * minus sign are dropped. With ',' as separator, 1.234,5 becomes 1234,5, or 1234.5 when
     * converted.
     */
    @JvmOverloads
    fun unformat(receivedString: String, useDoubleFormat: Boolean = false): String {
        var rawString = if (receivedString.contains(decimalSeparator)) "0123456789$decimalSeparator" else "0123456789"
        rawString = CharMatcher.anyOf(rawString).retainFrom(receivedString)
        return if (useDoubleFormat || hasFractionDigits()) {
            rawString.replace(decimalSeparator.toString(), ".")
        } else {
            rawString
        }
    }

    /**
     * Truncates without rounding after the last '.', e.g. 3.14159 with two places gives 3.14;
     * null, empty or point-free text is returned unchanged.
     */
    fun removeDecimals(parsedValue: String?): String?{
        parsedValue?.takeIf { it.isNotEmpty() && it.contains(".") && decimalPlaces > 0}?.let {
            val posDecimalSeparator = parsedValue?.lastIndexOf(".") ?: -1
            val posLastChar = (posDecimalSeparator + decimalPlaces) + 1
            if (posLastChar < (parsedValue?.length ?: 0)) {
                return parsedValue?.substring(0, posLastChar)
            }
        }
        return parsedValue
    }
}
