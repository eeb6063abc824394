/*
 * Names the table that links an order, identified by UUID and type, to an issue category, and
 * builds table-qualified or "oicr_"-prefixed column names.
 */
package com.evtenix.shopper.android.data.sql.issues;

import android.provider.BaseColumns;

public class OrderIssueCategoryRelationshipContract implements BaseColumns {
    public static final String TABLE_NAME = "order_issue_category_relationship";

    public static final String ORDER_UUID = "order_uuid";
    public static final String ORDER_TYPE = "order_type";
    public static final String ISSUE_CATEGORY_ID = "issue_category_id";

    public static String fieldForProjection(String field) {
        return TABLE_NAME + "." + field;
    }

    public static String fieldForQuery(String field) {
        // For example, ORDER_UUID gives "oicr_order_uuid".
        return "oicr_" + field;
    }
}
