/*
 * Holds a requested Float quantity with its unit short name and UnitType.
 */
package com.evtenix.shopper.android.picking.models

import com.evtenix.shopper.android.enums.UnitType

data class ProductQuantityRequested(
    val quantity: Float,
    val unitShortName: String,
    val unitType: UnitType
)
