/*
 * Gson-mapped pair of a scanned barcode's type and value, both non-null.
 */
package com.evtenix.shopper.android.entity.responses

import com.google.gson.annotations.SerializedName

data class ScanDataResponse(
    @SerializedName("barcode_type")
    val barcodeType: String,
    @SerializedName("barcode_value")
    val barcodeValue: String
)
