/*
 * Names the issue category table and its columns, and turns a column name into a table-qualified
 * or a prefixed form.
 */
package com.evtenix.shopper.android.data.sql.issues;

import android.provider.BaseColumns;

public class IssueCategoryContract implements BaseColumns {
    public static final String TABLE_NAME = "issue_category";

    public static final String ISSUE_CATEGORY_ID = "issue_category_id";
    public static final String LABEL = "label";
    public static final String CATEGORY_ID = "category_id";

    public static String fieldForProjection(String field) {
        // For example, LABEL gives "issue_category.label".
        return TABLE_NAME + "." + field;
    }

    public static String fieldForQuery(String field) {
        // For example, LABEL gives "ic_label".
        return "ic_" + field;
    }
}
