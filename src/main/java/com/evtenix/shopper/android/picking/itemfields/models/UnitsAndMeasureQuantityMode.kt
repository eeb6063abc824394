/*
 * Source-only annotation tagging parameters and types whose values come from the four quantity
 * states below, numbered 0 to 3.
 */
package com.evtenix.shopper.android.picking.itemfields.models

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
annotation class UnitsAndMeasureQuantityMode {
    companion object {
        const val FOUND = 0
        const val EXCEEDED = 1
        const val PARTIAL = 2
        const val NONE = 3
    }
}
