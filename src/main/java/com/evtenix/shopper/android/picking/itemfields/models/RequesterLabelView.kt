/*
 * Groups a requester name, units text and a BuyUnitView, compared by value.
 */
package com.evtenix.shopper.android.picking.itemfields.models

data class RequesterLabelView(
    val name: String,
    val units: String,
    val buyUnitView: BuyUnitView
)
