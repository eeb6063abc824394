/*
 * Source-only annotation tagging parameters, types and properties whose values come from UNITS or
 * MEASURE; it is gone at runtime.
 */
package com.evtenix.shopper.android.picking.itemfields.models

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE, AnnotationTarget.PROPERTY)
annotation class QuantityFieldsModel {
    companion object {
        const val UNITS = 0
        const val MEASURE = 1
    }
}
