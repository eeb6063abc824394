/*
 * Formats a distance given in meters as a localized kilometer or mile string, choosing the unit
 * system from the locale's country. Each singleton subtype converts the value first. On API 24 and
 * above it then uses the formatKilometers or formatMiles helpers, and below that it uses a
 * CompatMeasureFormat with at most one fractional digit.
 */
package com.evtenix.shopper.android.measures.util

import android.content.res.Resources
import android.os.Build

import com.evtenix.shopper.android.measures.util.com.evtenix.shopper.android.measures.util.CompatMeasure
import com.evtenix.shopper.android.measures.util.com.evtenix.shopper.android.measures.util.CompatMeasureFormat
import com.evtenix.shopper.android.measures.util.com.evtenix.shopper.android.measures.util.CompatMeasureUnit
import com.evtenix.shopper.android.measures.util.com.evtenix.shopper.android.measures.util.formatMiles
import com.evtenix.shopper.android.measures.util.com.evtenix.shopper.android.measures.util.formatKilometers

import java.text.DecimalFormat
import java.util.Locale

sealed class DistanceUnit {
    object Metric : DistanceUnit() {
        override fun convertFromMeters(value: Double,
                                       locale: Locale,
                                       resources: Resources,
                                       formatMeasureWidthWide: Boolean): String {
            // Dividing the Double by a Float literal yields a Double; for example, 2500 m becomes
            // 2.5 km.
            val distance = value / 1000f

            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                formatKilometers(locale, distance, formatMeasureWidthWide)
            } else {
                // The "#.#" pattern keeps at most one fractional digit, so 1234 m shows as 1.2 and
                // 3000 m as 3.
                CompatMeasureFormat.getInstance(resources, DecimalFormat("#.#"), formatMeasureWidthWide)
                        .formatMeasures(CompatMeasure(distance, CompatMeasureUnit.Kilometer))
            }
        }
    }

    object Imperial : DistanceUnit() {
        /**
         * Miles per meter. The converted distance is passed on unrounded, so rounding is left to
         * the formatter.
         */
        private val METER_TO_MILE: Double = 0.00062137119
        private val METER_TO_FOOT: Double = 0.0328084

        override fun convertFromMeters(value: Double,
                                       locale: Locale,
                                       resources: Resources,
                                       formatMeasureWidthWide: Boolean): String {
            // The value is converted to miles here, for example 1609 m × 0.00062137119 ≈ 1.0 mile.
            val distance = value * METER_TO_MILE
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                formatMiles(locale, distance, formatMeasureWidthWide)
            } else {
                CompatMeasureFormat.getInstance(resources, DecimalFormat("#.#"), formatMeasureWidthWide)
                        .formatMeasures(CompatMeasure(distance, CompatMeasureUnit.Mile))
            }
        }
    }

    /**
     * Overrides inherit the Locale.getDefault() default, which is evaluated on each call. Because
     * resources follows it and has no default, callers that skip locale must use named arguments.
     */
    abstract fun convertFromMeters(value: Double,
                                   locale: Locale = Locale.getDefault(),
                                   resources: Resources,
                                   formatMeasureWidthWide: Boolean): String

    companion object {
        fun getFrom(locale: Locale): DistanceUnit {
            // Only the country code is checked. US and CA locales of any language get miles, and
            // every other country, including an empty country, gets kilometers.
            return when (locale.country) {
                "US", "CA" -> Imperial
                else -> Metric
            }
        }
    }
}
