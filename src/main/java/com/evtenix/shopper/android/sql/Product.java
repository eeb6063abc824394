/*
 * Constants for the products table and its content provider: the table name, the content URI, the
 * MIME types and the column names of a product row. The class holds no state. Callers pair
 * CONTENT_URI with these column names in projections, selections and ContentValues, and
 * BaseColumns adds the standard _ID and _COUNT names.
 */
package com.evtenix.shopper.android.sql;

import android.net.Uri;
import android.provider.BaseColumns;

public class Product implements BaseColumns {

    public static final String TABLE_NAME = "products";

    /**
     * The authority is com.evtenix.shopper.data.product, which differs from the authority of each
     * other table in this package.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.evtenix.shopper.data.product/" + TABLE_NAME);
    /**
     * This is the MIME type for a cursor of many product rows; CONTENT_ITEM_TYPE below is the one
     * for a single row.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.evtenix.shopper.android.product";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.evtenix.shopper.android.product";

    public static final String LOCAL_IDENTIFIER = "local_id";
    public static final String ORDER_UUID = "order_uuid";
    @Deprecated
    public static final String ORDER_ID = "order_id";
    public static final String PRODUCT_DETAILS = "product_details";
    public static final String QUANTITY = "quantity";
    public static final String QUANTITY_FOUND = "quantity_found";

    public static final String USER_QUANTITY_FOUND = "user_quantity_found";
    public static final String USER_QUANTITY = "user_quantity";
    public static final String USER_BUY_UNIT = "user_buy_unit";
    public static final String CREATED_BY = "created_by";

    public static final String PRODUCT_TYPE = "product_type";
    public static final String BUY_UNIT = "buy_unit";
    public static final String BRANCH_PRICE = "branch_price";
    public static final String BRANCH_PRICE_CURRENCY = "branch_price_currency";
    public static final String UNIT_CONVERSION_RATE = "unit_conversion_rate";
    public static final String STATUS = "status";
    public static final String REPLACED_BY = "replaced_by";
    public static final String REPLACEABLE_TYPE = "replaceable_type";
    public static final String PRE_REFUNDED = "pre_refunded";
    public static final String HAVE_ALTERNATIVES = "have_alternatives";
    public static final String ALTERNATIVES_COUNT = "alternatives_count";
    public static final String LAST_UPDATED = "last_updated";
    public static final String CATEGORY = "category";
    /**
     * The constant names don't match the columns: this one reads display_buy_unit, and
     * SUPPORTED_USER_BUY_UNIT reads display_user_buy_unit.
     */
    public static final String SUPPORTED_BUY_UNIT = "display_buy_unit";
    public static final String SUPPORTED_USER_BUY_UNIT = "display_user_buy_unit";
    public static final String FREE_OF_CHARGE = "free_of_charge";
    public static final String SHOPPER_PRICE_CURRENCY = "shopper_price_currency";
    public static final String SHOPPER_PRICE = "shopper_price";
    public static final String SALE_RESTRICTION = "sale_restriction";


    /**
     * Boolean flags exist both as text ("true"/"false") and as longs (1/0), so a comparison must
     * use the form the column stores.
     */
    public static final String IS_TRUE = "true";
    public static final String IS_FALSE = "false";

    public static final int CONTAINS = 0;
    public static final int FREE = 1;
    public static final long IS_TRUE_LONG = 1L;
    public static final long IS_FALSE_LONG = 0L;
}
