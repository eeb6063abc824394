/*
 * Gson body that pairs a scan type with the scanned data string, serialized as scan_type and data.
 */
package com.evtenix.shopper.android.network.requests;

import com.google.gson.annotations.SerializedName;

public class ReceiptPrefillRequest {

    @SerializedName("scan_type")
    String scanType;
    @SerializedName("data")
    String data;

    public ReceiptPrefillRequest(String scanType, String data) {
        this.scanType = scanType;
        this.data = data;
    }
}
