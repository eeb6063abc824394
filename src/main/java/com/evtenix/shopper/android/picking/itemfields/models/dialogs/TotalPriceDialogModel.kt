/*
 * Holds one flag, productHaveDecimals, for the total price dialog.
 */
package com.evtenix.shopper.android.picking.itemfields.models.dialogs

data class TotalPriceDialogModel(
    val productHaveDecimals: Boolean
)
