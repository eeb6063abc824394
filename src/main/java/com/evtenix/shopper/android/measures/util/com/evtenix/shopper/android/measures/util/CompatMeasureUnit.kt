package com.evtenix.shopper.android.measures.util.com.evtenix.shopper.android.measures.util

/**
 * Compat API Level counterpart of [android.icu.util.MeasureUnit] for the supported distance units.
 */
internal sealed class CompatMeasureUnit {
    /**
     * Sealed, so a when over these objects must list all of them and needs no else branch.
     */
    object Kilometer : CompatMeasureUnit()

    object Mile : CompatMeasureUnit()

    object Foot : CompatMeasureUnit()

}
