/*
 * Receipt record filled either by Gson, where only receipt_id is mapped, or from a database row by
 * cursorToReceipt, which also sets idempotencyKey and imagePath.
 */
package com.evtenix.shopper.android.network.responses;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

public class Receipt {

    @SerializedName("receipt_id")
    String receiptId;
    String idempotencyKey;
    String imagePath;

    public String getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public String getIdempotencyKey() {
        return idempotencyKey;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Looks up each column by name and does not move the cursor. The cursor must already sit on a
     * row, and the query must include the receipt_id, idempotency_key and image_path columns.
     */
    public static Receipt cursorToReceipt(Cursor receiptCursor) {
        Receipt receipt = new Receipt();
        receipt.receiptId = receiptCursor.getString(receiptCursor.getColumnIndex("receipt_id"));
        receipt.idempotencyKey = receiptCursor.getString(receiptCursor.getColumnIndex("idempotency_key"));
        receipt.imagePath = receiptCursor.getString(receiptCursor.getColumnIndex("image_path"));
        return receipt;
    }
}
