/*
 * Column names, content URI and MIME types for the order_bags table. DatabaseHelper builds that
 * table from these constants and makes the pair of order id and bag id unique, so saving the same
 * bag for an order again replaces the old row.
 */
package com.evtenix.shopper.android.sql;

import android.net.Uri;
import android.provider.BaseColumns;

public class BagsSchema implements BaseColumns {

	public static final String TABLE_NAME = "order_bags";
	public static final Uri CONTENT_URI = Uri
		.parse("content://com.evtenix.shopper.data.orderbags/" + TABLE_NAME);
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.evtenix.shopper.android.orderbags";
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.evtenix.shopper.android.orderbags";
	public static final String SIZE = "size";
	public static final String ORDER_ID = "order_id";
	public static final String ORDER_UUID = "order_uuid";
	public static final String BAG_ID = "bag_id";
	public static final String TYPE = "type";
	public static final String NAME = "name";
	public static final String COLOR = "color";
	public static final String DESCRIPTION = "description";
	public static final String QUANTITY = "quantity";
	/**
	 * Stored as TEXT like most columns here; QUANTITY is the only non-key INTEGER column and
	 * defaults to 0.
	 */
	public static final String IMAGE_SET = "image_set";

}
