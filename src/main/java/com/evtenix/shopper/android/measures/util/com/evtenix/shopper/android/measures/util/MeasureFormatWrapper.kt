/*
 * Formats kilometer and mile distances through ICU MeasureFormat from android.icu, which is only
 * available from API level 24. formatKilometers and formatMiles wrap the value in an ICU Measure
 * of their unit and pass it to a MeasureFormat that formatUnitMeasure builds for the given locale
 * and width.
 */
package com.evtenix.shopper.android.measures.util.com.evtenix.shopper.android.measures.util

import android.icu.text.DecimalFormat
import android.icu.text.MeasureFormat
import android.icu.text.NumberFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.icu.util.ULocale
import java.util.Locale

fun formatUnitMeasure(
    locale: Locale,
    formatMeasureWidthWide: Boolean
): MeasureFormat {
    // The "#.#" pattern keeps at most one fraction digit and drops a zero fraction, so 3.0 gives
    // "3" and 2.34 gives "2.3".
    val format: NumberFormat = DecimalFormat("#.#")
    val measureFormatWidth = if (formatMeasureWidthWide) {
        MeasureFormat.FormatWidth.WIDE
    } else {
        MeasureFormat.FormatWidth.SHORT
    }
    return MeasureFormat.getInstance(ULocale.forLocale(locale), measureFormatWidth, format)
}

fun formatKilometers(
    locale: Locale,
    convertion: Double,
    formatMeasureWidthWide: Boolean
): String {
    val measure = Measure(
        convertion,
        MeasureUnit.KILOMETER
    )
    // A new MeasureFormat is built on every call; nothing is cached between calls.
    return formatUnitMeasure(locale, formatMeasureWidthWide).formatMeasures(measure)
}

fun formatMiles(
    locale: Locale,
    convertion: Double,
    formatMeasureWidthWide: Boolean
): String {
    val measure = Measure(
        convertion,
        MeasureUnit.MILE
    )
    return formatUnitMeasure(locale, formatMeasureWidthWide).formatMeasures(measure)
}
