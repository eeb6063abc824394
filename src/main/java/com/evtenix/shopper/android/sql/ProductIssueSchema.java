/*
 * Table name, content URI, MIME types and column names for product issue rows, each tying a
 * message to an order and a product; BaseColumns supplies _ID.
 */
package com.evtenix.shopper.android.sql;

import android.net.Uri;
import android.provider.BaseColumns;

public class ProductIssueSchema implements BaseColumns {

    public static final String TABLE_NAME = "product_issues";

    public static final Uri CONTENT_URI = Uri.parse("content://com.evtenix.shopper.data.product-issues/" + TABLE_NAME);

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.evtenix.shopper.android.productissue";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.evtenix.shopper.android.productissue";

    public static final String ORDER_ID = "order_id";
    public static final String ORDER_UUID = "order_uuid";
    public static final String ORDER_PRODUCT_ID = "order_product_id";
    public static final String PRODUCT_ID = "product_id";
    public static final String MESSAGE = "message";
    /**
     * These two constant names drop the underscores that their column strings keep.
     */
    public static final String WITHPRODUCTISSUES = "with_product_issues";
    public static final String PRODUCTEXIST = "product_exist";


}
