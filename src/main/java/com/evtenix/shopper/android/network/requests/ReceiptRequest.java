/*
 * Gson receipt body that carries the total, the card type, the receipt field and scan data maps, a
 * card id and a payment id, all set in the constructor.
 */
package com.evtenix.shopper.android.network.requests;

import com.evtenix.shopper.android.enums.ShopperCardTypes;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ReceiptRequest {

    @SerializedName("total")
    String total;
    @SerializedName("card_type")
    String cardType;
    @SerializedName("receipt_fields")
    Map<String, String> receiptFields;
    @SerializedName("scan_data")
    Map<String, String> scanData;
    @SerializedName("card_id")
    String cardId;
    @SerializedName("store_order_payment_id")
    String checkoutCodeId;

    public ReceiptRequest(float receiptTotal, ShopperCardTypes shopperCardTypes, Map<String, String> receiptFields, Map<String, String> scanData, String cardId, String checkoutCodeId) {
        // The float total is sent as its String.valueOf text, so 12.5f becomes "12.5".
        this.total = String.valueOf(receiptTotal);
        // The card type is sent as the enum constant's name, so shopperCardTypes must not be null.
        this.cardType = shopperCardTypes.name();
        this.receiptFields = receiptFields;
        this.scanData = scanData;
        this.cardId = cardId;
        this.checkoutCodeId = checkoutCodeId;
    }
}
