package com.evtenix.shopper.android.measures.util.com.evtenix.shopper.android.measures.util

/**
 * Compat API Level counterpart of [android.icu.util.Measure]: a numeric value with its unit.
 */
internal data class CompatMeasure(
    val value: Double,

    val compatMeasureUnit: CompatMeasureUnit
)
