/*
 * Builds a NumberFormat from a locale and an ISO 4217 currency code, and routes every amount
 * formatter through it, so each shares one set of fraction and grouping rules. The AmountResponse
 * and AmountModel overloads check their fields first and throw IllegalStateException on a missing
 * value or an empty code. The Double and Float overloads pass the code straight to
 * java.util.Currency, which throws IllegalArgumentException for an unknown one.
 */
package com.evtenix.shopper.android.utils

import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.evtenix.shopper.android.ui.recentorderinstructions.model.AmountModel

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Utility functions to format currency amounts, depending on the given locale and currency code.
 */

@Deprecated(message = "Use the method that receive AmountModel has parameter")
fun formatCurrency(amountResponse: AmountResponse, currentLocale: Locale): String =
    amountResponse.value?.let { value ->
        if (amountResponse.currencyCode.isNotEmpty()) {
            getCurrencyFormatter(currentLocale, amountResponse.currencyCode).format(value)
        } else {
            throw IllegalStateException("A currency code was expected")
        }
    } ?: throw IllegalStateException("A value was expected")

fun formatCurrency(amount: AmountModel, currentLocale: Locale): String =
    if (amount.currencyCode.isNotEmpty()) {
        getCurrencyFormatter(currentLocale, amount.currencyCode).format(amount.value)
    } else {
        throw IllegalStateException("A currency code was expected")
    }

/**
 * The JvmName is needed because this extension compiles to a static formatCurrency(AmountResponse,
 * Locale), the same JVM signature as the top-level overload above; the Locale extension below
 * needs its JvmName for the same reason.
 */
@JvmName("formatAmountResponseCurrency")
fun AmountResponse.formatCurrency(currentLocale: Locale): String = formatCurrency(this, currentLocale)

@JvmName("formatAmountModelCurrency")
fun AmountModel.formatCurrency(currentLocale: Locale): String = formatCurrency(this, currentLocale)

fun formatCurrency(amount: Double, currencyCode: String, currentLocale: Locale): String =
    getCurrencyFormatter(currentLocale, currencyCode).format(amount)

fun formatCurrency(amount: Float, currencyCode: String, currentLocale: Locale): String =
    getCurrencyFormatter(currentLocale, currencyCode).format(amount)

fun getCurrencyFormatter(currentLocale: Locale, currencyCode: String): NumberFormat =
    NumberFormat.getCurrencyInstance(currentLocale).also { format ->
        val currencyInstance = Currency.getInstance(currencyCode)
        format.currency = currencyInstance
        // Fraction digits come from the currency, not the locale: USD gives 2, so 5.0 prints with
        // two decimals, while CLP gives 0, so 1234.5 is rounded to a whole number by the format's
        // rounding mode.
        format.maximumFractionDigits = currencyInstance.defaultFractionDigits
        format.minimumFractionDigits = currencyInstance.defaultFractionDigits
        // This flag affects only parsing, not formatting.
        format.isParseIntegerOnly = currencyInstance.defaultFractionDigits == 0
        format.isGroupingUsed = true
    }

@JvmName("localeCurrencyFormatter")
fun Locale.getCurrencyFormatter(currencyCode: String): NumberFormat = getCurrencyFormatter(this, currencyCode)

fun currencySymbol(currencyCode: String, currentLocale: Locale): String =
    Currency.getInstance(currencyCode).getSymbol(currentLocale)


fun currencyHasFractionDigits(amountResponse: AmountResponse): Boolean =
    currencyHasFractionDigits(amountResponse.currencyCode)

/**
 * java.util.Currency reports -1 for pseudo-currencies, so those count as having no fraction
 * digits, along with zero-digit currencies.
 */
fun currencyHasFractionDigits(currencyCode: String): Boolean {
    val currencyInstance = Currency.getInstance(currencyCode)
    return currencyInstance.defaultFractionDigits > 0
}
