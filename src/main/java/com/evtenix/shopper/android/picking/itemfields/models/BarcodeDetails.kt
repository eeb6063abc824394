/*
 * Pairs a barcode string with a flag telling whether it was scanned.
 */
package com.evtenix.shopper.android.picking.itemfields.models

data class BarcodeDetails(
    val barCode: String,
    val isBarcodeScanned: Boolean
)
