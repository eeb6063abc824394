/*
 * Names the receipt_fields table, its content URI and MIME types, and the columns that describe
 * one field of an order's receipt, such as its label, help text, help images and scan source.
 */
package com.evtenix.shopper.android.sql;

import android.net.Uri;
import android.provider.BaseColumns;

public class ReceiptFieldsTable implements BaseColumns {

    public static final String TABLE_NAME = "receipt_fields";

    public static final Uri CONTENT_URI = Uri.parse("content://com.evtenix.shopper.data.receipt_fields/" + TABLE_NAME);
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.evtenix.shopper.android.receipt_fields";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.evtenix.shopper.android.receipt_fields";

    public static final String ORDER_ID = "order_id";
    /**
     * KEY maps to the receipt_key column, not to a column named key.
     */
    public static final String KEY = "receipt_key";
    public static final String NAME = "name";
    public static final String DESCRIPTOR = "descriptor";
    public static final String LABEL = "label";
    public static final String HELP_TEXT = "help_text";
    public static final String HELP_IMAGES = "help_images";
    public static final String SCAN_SOURCE = "scan_source";
}
