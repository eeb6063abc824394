/*
 * Pairs the original and new prices, as Doubles, with a currency string.
 */
package com.evtenix.shopper.android.picking.itemfields.models.dialogs

data class SuspiciousPriceDialogModel(
    val originalPrice: Double,
    val newPrice: Double,
    val currency: String
)
