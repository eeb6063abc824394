/*
 * Carries a buy unit's full and short display names together.
 */
package com.evtenix.shopper.android.picking.itemfields.models

data class BuyUnitView(
    val fullName: String,
    val shortName: String
)
