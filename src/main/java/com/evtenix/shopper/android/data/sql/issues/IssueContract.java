/*
 * Names the issue table and its columns, one of which refers to an issue category by that
 * category's ID.
 */
package com.evtenix.shopper.android.data.sql.issues;

import android.provider.BaseColumns;

public class IssueContract implements BaseColumns {
    public static final String TABLE_NAME = "issue";

    /**
     * The key column here is "id", not the "_id" that BaseColumns declares as _ID.
     */
    public static final String ISSUE_ID = "id";
    public static final String ISSUE_CATEGORY_ID = "issue_category_id";
    public static final String LABEL = "label";
    public static final String TYPE = "type";
    public static final String DESCRIPTION = "description";
    public static final String DEFINITION_TYPE = "definition_type";
    public static final String DEFINITION_BODY = "definition_body";
    public static final String URL = "url";
}
