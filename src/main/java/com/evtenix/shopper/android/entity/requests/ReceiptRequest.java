/*
 * Collects the checkout total, card type, receipt and scan field maps, card id and payment id into
 * one JSON body.
 */
package com.evtenix.shopper.android.entity.requests;

import com.evtenix.shopper.android.enums.ShopperCardTypes;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Request used to save the checkout receipt information.
 */
public class ReceiptRequest {
    @SerializedName("total") String total;
    @SerializedName("card_type") String cardType;
    @SerializedName("receipt_fields") Map<String, String> receiptFields;
    @SerializedName("scan_data") Map<String, String> scanData;
    @SerializedName("card_id") String cardId;
    @SerializedName("store_order_payment_id") String checkoutCodeId;

    public ReceiptRequest(Double total, ShopperCardTypes cardType, Map<String, String> receiptFields, Map<String, String> scanData, String cardId, String checkoutCodeId) {
        // total becomes its string form, e.g. 12.5 gives "12.5" and a null Double gives "null";
        // cardType is sent by its enum name and must not be null.
        this.total = String.valueOf(total);
        this.cardType = cardType.name();
        this.receiptFields = receiptFields;
        this.scanData = scanData;
        this.cardId = cardId;
        this.checkoutCodeId = checkoutCodeId;
    }
}
