/*
 * Names the table that links a shopper to an issue category, and qualifies a column with that
 * table's name.
 */
package com.evtenix.shopper.android.data.sql.issues;

import android.provider.BaseColumns;

public class ShopperIssueCategoryRelationshipContract implements BaseColumns {
    public static final String TABLE_NAME = "shopper_issue_category_relationship";

    public static final String SHOPPER_ID = "shopper_id";
    public static final String ISSUE_CATEGORY_ID = "issue_category_id";

    public static String fieldForProjection(String field) {
        // For example, SHOPPER_ID gives "shopper_issue_category_relationship.shopper_id".
        return TABLE_NAME + "." + field;
    }
}
