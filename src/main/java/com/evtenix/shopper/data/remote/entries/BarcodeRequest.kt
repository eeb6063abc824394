/*
 * Request body carrying one scanned barcode string under JSON key barcode.
 */
package com.evtenix.shopper.data.remote.entries

import com.google.gson.annotations.SerializedName

data class BarcodeRequest(
    @SerializedName("barcode")
    val barcode: String
)
