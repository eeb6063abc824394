/*
 * Marks Int values as a product unit type: 0 for units, 1 for measurable, 2 for both. The marker
 * fits parameters, types, classes and properties and is dropped at compile time.
 */
package com.evtenix.shopper.android.picking.itemfields.models

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.TYPE,
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY
)
annotation class ProductUnitType {
    companion object {
        const val UNITS = 0
        const val MEASURABLE = 1
        const val BOTH = 2
    }
}
