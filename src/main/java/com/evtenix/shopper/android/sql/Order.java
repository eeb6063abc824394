/*
 * Column names, content URI and MIME types for the orders table. DatabaseHelper builds its CREATE
 * TABLE statement from these constants, so each string value is the exact SQLite column name, and
 * changing a value renames the column on the next rebuild. Code that reads or writes orders should
 * use these constants rather than literals so both sides stay in step. Some Java names differ from
 * the stored text, and SQL always uses the string value.
 */
package com.evtenix.shopper.android.sql;

import android.net.Uri;
import android.provider.BaseColumns;

public class Order implements BaseColumns {

	public static final String TABLE_NAME = "orders";
	/**
	 * The authority is com.evtenix.shopper.data.order and the path segment is the table name;
	 * queries on this URI go to whichever content provider is registered for that authority.
	 */
	public static final Uri CONTENT_URI = Uri
		.parse("content://com.evtenix.shopper.data.order/" + TABLE_NAME);
	/**
	 * CONTENT_TYPE is the MIME type for a set of rows and CONTENT_ITEM_TYPE the type for a single
	 * row, following Android's vnd.android.cursor.dir and vnd.android.cursor.item convention.
	 */
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.evtenix.shopper.android.order";
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.evtenix.shopper.android.order";
	/**
	 * The order's own identifier, separate from the local _ID key from BaseColumns; the table
	 * declares it NOT NULL, so an insert must supply it.
	 */
	public static final String ID = "id";
	public static final String PICKING_STATUS = "picking_status";
	public static final String DELIVERY_STATUS = "delivery_status";
	public static final String TOTAL = "total";
	public static final String ADDRESS = "address";
	public static final String BRANCH = "branch";
	public static final String LOGO = "logo";
	public static final String UNIQUE_ITEMS = "unique_items";
	public static final String TOTAL_ITEMS = "total_items";
	/**
	 * Optional in the orders table; receipts, products, bags and product issues rows store it as
	 * order_uuid next to order_id.
	 */
	public static final String UUID = "uuid";
	public static final String CUSTOMER_NAME = "customer_name";
	public static final String CITY_MANAGER_NAME = "city_manager_name";
	public static final String CITY_MANAGER_PROFILE_IMAGE = "city_manager_profile_image";
	public static final String CUSTOMER_IMAGE_URL = "customer_image_url";
	public static final String STORE_ADDRESS = "store_address";
	public static final String CHAT_URL = "chat_url";
	public static final String TYPE = "type";
	public static final String REJECT_ORDER_DISCLAIMER = "reject_order_disclaimer";
	/**
	 * BAGS and ORDER_BAGS are two separate TEXT columns; ORDER_BAGS has the same text as
	 * BagsSchema's table name but is only a column here.
	 */
	public static final String BAGS = "bags";
	public static final String PROMISED_DELIVERY_TIME = "promised_delivery_time";
	public static final String ASAP_ORDER_INFO = "asap_order_info";
	public static final String SCAN_TYPE = "scan_type";
	public static final String SCAN_VALIDATION = "scan_validation";
	/**
	 * Store and client coordinates are stored as REAL columns.
	 */
	public static final String STORE_LAT = "store_lat";
	public static final String STORE_LNG = "store_lng";
	public static final String REQUIRES_IDENTIFICATION = "requires_identification";
	public static final String IDENTIFICATION_REASON = "identification_reason";
	public static final String STORE = "store";
	public static final String ALLOWED_PAYMENT_METHODS = "allowed_payment_methods";
	public static final String IS_REJECTABLE = "is_rejectable";
	public static final String SHOW_LIMITED_INFO = "show_limited_info";
	public static final String ORDER_BAGS = "order_bags";
	public static final String TOTAL_FIELD = "total_field";
	public static final String CAPABILITIES = "capabilities";
	public static final String CONSIDERATIONS = "considerations";
	public static final String BRANCH_ID = "branch_id";
	public static final String PICKER = "picker";
	public static final String DRIVER = "driver";
	public static final String POOL = "pool";
	public static final String POOL_KEY = "pool_key";
	/**
	 * The table gives this column a default of -1 when an insert leaves it out.
	 */
	public static final String POOL_DELIVERY_POSITION = "pool_delivery_position";
	public static final String STORE_COLOR = "store_color";
	public static final String CHECKOUT_TYPE = "checkout_type";
	public static final String CHECKOUT_HELPER_VIEW_TYPE = "checkout_helper_view_type";
	public static final String CHECKOUT_INFORMATION = "checkout_information";
	public static final String CHECKOUT_DEFAULT_CARD_ID = "checkout_default_card_id";
	public static final String CLIENT_LAT = "client_lat";
	public static final String CLIENT_LNG = "client_lng";
	public static final String CURRENCY_CODE = "currency_code";
	public static final String MULTIPLIER = "multiplier";
	/**
	 * The stored column is som_chat_capabilities, shorter than the Java name; selections must use
	 * the value.
	 */
	public static final String SOM_CHAT_CAPABILITIES_AVAILABILITY = "som_chat_capabilities";
	public static final String SOM_CHAT_TOPICS = "som_chat_topics";
	public static final String ORDER_KIND = "order_kind";
	public static final String REPLACEMENT_FLOW = "replacement_flow";
	public static final String CHAT_ROOM_ID = "chat_room_id";
	public static final String CHAT_ROOM_PROVIDER = "chat_room_provider";
	public static final String FEATURE_FLAGS = "feature_flags";
	public static final String SUPPORTED_UNITS = "supported_units";
	public static final String LOYALTY = "loyalty";
	public static final String PRODUCT_SALE_RESTRICTIONS = "product_sale_restrictions";
	/**
	 * Last column in DatabaseHelper's CREATE TABLE; a new constant here only becomes a column once
	 * it is added to that statement and DATABASE_VERSION is raised.
	 */
	public static final String ORDER_INFORMATION = "order_information";
}
