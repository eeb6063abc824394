/*
 * Marks an Int parameter as a price-quantity mode, 0 for decimal or 1 for absolute; the marker is
 * dropped at compile time.
 */
package com.evtenix.shopper.android.picking.itemfields.models

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.VALUE_PARAMETER
)
annotation class PriceQuantityMode {
    companion object {
        const val DECIMAL = 0
        const val ABSOLUTE = 1
    }
}
