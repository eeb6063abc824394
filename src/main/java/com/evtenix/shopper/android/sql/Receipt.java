/*
 * Contract for the receipts table: its content URI and MIME types, the columns for a receipt and
 * the card it was paid with, and two small int code sets. Nothing here ties a code set to a
 * column, so callers must write each code into the right column.
 */
package com.evtenix.shopper.android.sql;

import android.net.Uri;
import android.provider.BaseColumns;

public class Receipt implements BaseColumns {

    public static final String TABLE_NAME = "receipts";
    public static final Uri CONTENT_URI = Uri.parse("content://com.evtenix.shopper.data.receipt/" + TABLE_NAME);
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.evtenix.shopper.android.receipt";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.evtenix.shopper.android.receipt";

    public static final String ORDER_UUID = "order_uuid";
    public static final String RECEIPT_ID = "receipt_id";
    public static final String IDEMPOTENCY_KEY = "idempotency_key";

    public static final String IMAGE_PATH = "image_path";
    public static final String TOTAL = "total";
    public static final String PROCESSED = "processed";
    public static final String RECEIPT_FIELDS = "receipt_fields";
    public static final String CARD_ID = "card_id";
    public static final String CARD_NAME = "card_name";
    public static final String CARD_ICON_SET = "card_icon_set";
    public static final String CARD_TYPE = "card_type";
    public static final String CAN_BE_DELETED = "can_be_deleted";
    public static final String ORDER_ID = "order_id";
    /**
     * These codes and PERSONAL, MIMERIX and STOREBRANCH below are separate sets that both start at
     * 0, so a value such as 1 means something different in each set.
     */
    public static final int READY_TO_UPLOAD_PHOTO = 0;
    public static final int PHOTO_UPLOADED = 1;

    public static final int PERSONAL = 0;
    public static final int MIMERIX = 1;
    public static final int STOREBRANCH = 2;
}
