/*
 * Content URI, MIME types and column names for the sampling_reject_reason table, whose rows link a
 * sampling and an order to a reason and its text; the URI authority ends in rejectreasons, not in
 * the table name.
 */
package com.evtenix.shopper.android.sql;

import android.net.Uri;
import android.provider.BaseColumns;

public class SampleRejectDataModel implements BaseColumns {

    public static final String TABLE_NAME = "sampling_reject_reason";
    public static final Uri CONTENT_URI = Uri.parse("content://com.evtenix.shopper.data.rejectreasons/" + TABLE_NAME);
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.evtenix.shopper.android.rejectreasons";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.evtenix.shopper.android.rejectreasons";


    public static final String SAMPLING_ID = "sampling_id";
    public static final String ORDER_ID = "order_id";
    public static final String REASON = "reason";
    public static final String REASON_TEXT = "reason_text";
}
