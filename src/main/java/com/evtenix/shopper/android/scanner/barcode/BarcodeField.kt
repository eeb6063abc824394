package com.evtenix.shopper.android.scanner.barcode

/**
 * One code read by a scanner: its symbology's readable name and the data it holds.
 */
data class BarcodeField(
    val symbology: String,
    val rawValue: String
) {
    val value: String
        get() = rawValue
}
