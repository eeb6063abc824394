package com.evtenix.shopper.android.entity.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Request used to send the extracted information to prefill a receipt after scanning any code.
 */
public class ReceiptPrefillRequest {

    /**
     * Scan type plus the raw scanned text used to prefill a receipt.
     */
    @SerializedName("scan_type") String scanType;
    @SerializedName("data") String data;

    public ReceiptPrefillRequest(String scanType, String data) {
        this.scanType = scanType;
        this.data = data;
    }
}
