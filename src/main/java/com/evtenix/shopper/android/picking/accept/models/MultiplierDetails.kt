/*
 * Holds multiplier text and a flag saying whether to show it.
 */
package com.evtenix.shopper.android.picking.accept.models

data class MultiplierDetails(
    val show: Boolean,
    val multiplier: String
)
