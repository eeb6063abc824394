package com.evtenix.shopper.android.utils

/**
 * Product barcode rules. A valid barcode is a retail (GTIN family) code: digits only, from 6
 * (UPC-E) to 14 (GTIN-14) of them. Two barcodes are the same product when they differ only in
 * leading zeros, e.g. a UPC-A "012345678905" and its EAN-13 form "0012345678905".
 */
object BarcodeUtils {

    private val validBarcode = Regex("^[0-9]{6,14}$")

    fun isValid(barcode: String?): Boolean = barcode != null && validBarcode.matches(barcode)

    fun compare(scannedBarcode: String, barcode: String): Boolean =
        scannedBarcode.trimStart('0') == barcode.trimStart('0')
}
