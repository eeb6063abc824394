/*
 * Turns a single CompatMeasure in kilometers, feet or miles into localized text taken from string
 * resources, without using the ICU classes. getInstance builds a formatter tied to Resources, a
 * NumberFormat and a wide/short flag. formatMeasures checks that exactly one measure was passed
 * and hands it to formatMeasure. That method formats the number, then picks one of four branches
 * for the unit, based on plurality (any value other than exactly 1.0) and on the width flag.
 * Singular strings are read once at construction and contain no number, while plural strings are
 * read on each call with the formatted number as their argument.
 */
package com.evtenix.shopper.android.measures.util.com.evtenix.shopper.android.measures.util

import android.content.res.Resources
import java.text.NumberFormat
import pe.devpicon.android.custom_measure_utils.R

/**
 * The width flag is fixed for the life of the instance, so producing both wide and short output
 * needs two instances.
 */
internal class CompatMeasureFormat private constructor(
    val resources: Resources,
    private val numberFormat: NumberFormat,
    private val formatMeasureWidthWide: Boolean
) {

    /**
     * Singular texts take no format arguments, so they are resolved eagerly when the object is
     * built, and a missing resource fails at construction rather than at format time.
     */
    private val kilometerSingularFormatShort =
        resources.getString(R.string.kilometer_singular_short)
    private val kilometerSingularFormatWide =
        resources.getString(R.string.kilometer_singular_wide)

    private val footSingularFormatShort =
        resources.getString(R.string.feet_singular_short)
    private val footSingularFormatWide =
        resources.getString(R.string.feet_singular_wide)

    private val mileSingularFormatShort =
        resources.getString(R.string.mile_singular_short)
    private val mileSingularFormatWide =
        resources.getString(R.string.mile_singular_wide)

    /**
     * The vararg mirrors ICU MeasureFormat.formatMeasures, but any count other than one, including
     * zero, throws IllegalArgumentException from require.
     */
    fun formatMeasures(vararg measures: CompatMeasure): String {
        require(measures.size == 1) { "Right now! Only single measure is supported." }

        return formatMeasure(measures[0])
    }

    @Suppress("NON_EXHAUSTIVE_WHEN")
    private fun formatMeasure(measure: CompatMeasure): String {
        // The number is formatted before branching, even though the singular branches discard it
        // and return their preloaded text unchanged.
        val formattedNumber = numberFormat.format(measure.value)
        // Example: 2.5 km with the wide flag matches isPluralAndWide and yields
        // kilometer_plural_wide filled with numberFormat's text for 2.5. Exactly 1.0 km with the
        // short flag yields the preloaded kilometer_singular_short string as it is.
        return when (measure.compatMeasureUnit) {
            CompatMeasureUnit.Kilometer -> when {
                isPluralAndWide(measure) -> kilometerPluralFormatWide(formattedNumber)
                isPluralAndShort(measure) -> kilometerPluralFormatShort(formattedNumber)
                isSingularAndWide(measure) -> kilometerSingularFormatWide
                isSingularAndShort(measure) -> kilometerSingularFormatShort

                else -> throw IllegalArgumentException("Invalid format")
            }
            CompatMeasureUnit.Foot -> when {
                isPluralAndWide(measure) -> footPluralFormatWide(formattedNumber)
                isPluralAndShort(measure) -> footPluralFormatShort(formattedNumber)
                isSingularAndWide(measure) -> footSingularFormatWide
                isSingularAndShort(measure) -> footSingularFormatShort

                else -> throw IllegalArgumentException("Invalid format")
            }
            CompatMeasureUnit.Mile -> when {
                isPluralAndWide(measure) -> milePluralFormatWide(formattedNumber)
                isPluralAndShort(measure) -> milePluralFormatShort(formattedNumber)
                isSingularAndWide(measure) -> mileSingularFormatWide
                isSingularAndShort(measure) -> mileSingularFormatShort

                else -> throw IllegalArgumentException("Invalid format")
            }
        }
    }

    // region ....................................... HELPER METHODS

    private fun isMeasurePlural(measure: CompatMeasure) = measure.value != 1.0
    private fun isMeasureWidthWideRequired() = formatMeasureWidthWide

    /**
     * The four predicates split on plurality and the width flag. Plurality reads the raw value,
     * not the formatted text, so 1.04 counts as plural even if numberFormat prints it as "1", and
     * 0.0 or negative values are also plural.
     */
    private fun isPluralAndWide(measure: CompatMeasure) =
        isMeasurePlural(measure) && isMeasureWidthWideRequired()

    private fun isPluralAndShort(measure: CompatMeasure) =
        isMeasurePlural(measure) && !isMeasureWidthWideRequired()

    private fun isSingularAndWide(measure: CompatMeasure) =
        !isMeasurePlural(measure) && isMeasureWidthWideRequired()

    private fun isSingularAndShort(measure: CompatMeasure) =
        !isMeasurePlural(measure) && !isMeasureWidthWideRequired()

    // endregion ..................................... HELPER METHODS

    // region ....................................... KILOMETERS

    private fun kilometerPluralFormatShort(formattedNumber: String) =
        resources.getString(R.string.kilometer_plural_short, formattedNumber)

    /**
     * Plural resources are format strings that receive the already-formatted number as their
     * single argument, so the digits and separators come from numberFormat, not from the resource.
     */
    private fun kilometerPluralFormatWide(formattedNumber: String) =
        resources.getString(R.string.kilometer_plural_wide, formattedNumber)

    // endregion ..................................... KILOMETERS

    // region ....................................... FEET

    private fun footPluralFormatShort(formattedNumber: String) =
        resources.getString(R.string.feet_plural_short, formattedNumber)

    private fun footPluralFormatWide(formattedNumber: String) =
        resources.getString(R.string.feet_plural_wide, formattedNumber)

    // endregion ..................................... FEET

    // region ....................................... MILES

    private fun milePluralFormatShort(formattedNumber: String) =
        resources.getString(R.string.mile_plural_short, formattedNumber)

    private fun milePluralFormatWide(formattedNumber: String) =
        resources.getString(R.string.mile_plural_wide, formattedNumber)

    // endregion ..................................... MILES

    companion object {
        // Returns a new instance on every call, and decimalFormat becomes the numberFormat applied
        // to every value this instance formats.
        fun getInstance(
            resources: Resources,
            decimalFormat: NumberFormat,
            formatMeasureWidthWide: Boolean
        ) = CompatMeasureFormat(resources, decimalFormat, formatMeasureWidthWide)
    }
}
