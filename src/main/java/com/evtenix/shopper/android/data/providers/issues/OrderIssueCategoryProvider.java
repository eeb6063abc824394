/*
 * Exposes the issue-category tables through a content provider keyed by order. A shared static
 * UriMatcher turns each request URI into a numeric code, and query, insert, update and delete each
 * switch on that code to pick a table, a join or a where clause. Reads join issue_category to
 * order_issue_category_relationship so categories can be filtered by order uuid and order type.
 * Deletes walk the relationship table and remove whole category trees, with their issues, through
 * the recursive removeCategories. Successful writes post a change notification, and query
 * registers each non-null cursor for its request URI.
 */
package com.evtenix.shopper.android.data.providers.issues;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import com.evtenix.shopper.android.data.sql.issues.IssueCategoryContract;
import com.evtenix.shopper.android.data.sql.issues.OrderIssueCategoryRelationshipContract;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.sql.DatabaseHelper;
import com.evtenix.shopper.android.sql.DatabaseManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

public class OrderIssueCategoryProvider extends ContentProvider {

    private static final String TAG = "OrderIssueCategoryProvi";
    /**
     * Every URI built by the helper methods and matched by URI_MATCHER uses this authority.
     */
    public static final String AUTHORITY = "com.evtenix.shopper.data.orderissuecategory";
    public static final String CONTENT_CURSOR_TYPE = "vnd.android.cursor.dir/vnd.com.evtenix.shopper.android.orderissuecategories";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.evtenix.shopper.android.orderissuecategories";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/issue_category");

    /**
     * These are the codes URI_MATCHER returns. The OP_ codes are write targets for insert and
     * update; the others serve reads and deletes. Value 3 is not used, and CATEGORIES is handled
     * only by delete.
     */
    public static final int CATEGORIES = 0;
    public static final int PARENT_CATEGORIES = 1;
    public static final int CHILD_CATEGORIES = 2;
    public static final int OP_CHILD_CATEGORIES = 4;
    public static final int OP_PARENT_CATEGORIES = 5;
    public static final int OP_RELATIONSHIP = 6;
    public static final int PARENT_CATEGORIES_BY_ORDER_ASSIGNMENT_TYPE = 7;


    /**
     * The column is qualified with its table because both joined tables have an _id column, so a
     * bare _id would be ambiguous in the join.
     */
    public static final String DEFAULT_SORT = "issue_category._id ASC";

    public static final UriMatcher URI_MATCHER;

    /**
     * The LEFT OUTER JOIN keeps categories without a relationship row. The order_uuid condition
     * that query appends then drops those rows, because their relationship columns are null and
     * never equal a quoted uuid.
     */
    public static final String ORDER_ISSUE_CATEGORY_TABLE_RELATIONSHIP = "issue_category " +
            "LEFT OUTER JOIN order_issue_category_relationship " +
            "ON (issue_category._id = order_issue_category_relationship.issue_category_id)";

    /**
     * The %s receives the order uuid inside single quotes, so query doubles any quote in the
     * segment before formatting.
     */
    public static final String ORDER_ISSUE_CATEGORY_TABLE_IN_WHERE_ORDER_UUID = "order_issue_category_relationship.order_uuid= '%s'";

    static {
        // UriMatcher takes the first child node that fits each segment and does not backtrack.
        // Children are tried in the order they were added: the literal orders, then #, then the
        // literals, then *. So the TYPE pattern only matches when its uuid segment is neither all
        // digits nor one of those literal names. Likewise issue_category/CHILD_CATEGORIES fails #
        // and reaches its literal OP code.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "issue_category", CATEGORIES);
        URI_MATCHER.addURI(AUTHORITY, "issue_category/orders/*", PARENT_CATEGORIES);
        URI_MATCHER.addURI(AUTHORITY, "issue_category/#", CHILD_CATEGORIES);

        URI_MATCHER.addURI(AUTHORITY, "issue_category/CHILD_CATEGORIES", OP_CHILD_CATEGORIES);
        URI_MATCHER.addURI(AUTHORITY, "issue_category/PARENT_CATEGORIES", OP_PARENT_CATEGORIES);

        URI_MATCHER.addURI(AUTHORITY, "issue_category/RELATIONSHIP", OP_RELATIONSHIP);
        URI_MATCHER.addURI(AUTHORITY, "issue_category/*/TYPE/*", PARENT_CATEGORIES_BY_ORDER_ASSIGNMENT_TYPE);

    }

    /**
     * Builds the four-segment URI matched as PARENT_CATEGORIES_BY_ORDER_ASSIGNMENT_TYPE. The enum
     * constant's name becomes the order_type value compared in query and delete. For example, uuid
     * abc gives issue_category/abc/TYPE/ followed by that name.
     */
    public static Uri getQueryParentCategoriesByUuidAndTypeUri(String orderUuid, OrderTypes orderType) {
        return Uri.parse("content://" + AUTHORITY + "/issue_category/" + orderUuid + "/TYPE/" + orderType.name());
    }

    /**
     * An id of 7 gives issue_category/7, which matches CHILD_CATEGORIES and lists the categories
     * whose issue_category_id is 7.
     */
    public static Uri getQueryChildCategoryByCategoryId(long categoryId) {
        return Uri.parse("content://" + AUTHORITY + "/issue_category/" + categoryId);
    }

    /**
     * Returns false without initialising the DatabaseManager singleton when no context is
     * attached. Every other method opens the database through that singleton.
     */
    @Override
    public boolean onCreate() {

        if (getContext() != null) {
            DatabaseManager.initializeInstance(DatabaseHelper.getInstance(getContext()));
            return true;
        }

        return false;
    }

    /**
     * Serves only the three read codes. Any other URI, including CATEGORIES and the OP codes, is
     * recorded with Crashlytics and answered with null instead of an exception.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // This goes to the Crashlytics log so the request shows up with a later crash report. The
        // arrays are concatenated by identity, not by contents.
        FirebaseCrashlytics.getInstance().log(
                "query() called with: uri = [" + uri
                        + "], projection = [" + projection
                        + "], selection = [" + selection
                        + "], selectionArgs = [" + selectionArgs
                        + "], sortOrder = [" + sortOrder
                        + "]"
        );

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // DISTINCT collapses identical result rows, such as several relationship rows for one
        // category when only category columns are projected.
        queryBuilder.setDistinct(true);
        // Path segments are placed inside quoted SQL literals, so single quotes are doubled
        switch (URI_MATCHER.match(uri)) {
            case PARENT_CATEGORIES:

                queryBuilder.setTables(ORDER_ISSUE_CATEGORY_TABLE_RELATIONSHIP);
                // For issue_category/orders/<uuid>, segment 2 is the order uuid.
                queryBuilder.appendWhere(String.format(ORDER_ISSUE_CATEGORY_TABLE_IN_WHERE_ORDER_UUID, uri.getPathSegments().get(2).replace("'", "''")));
                // Requested columns are translated through this map into table-qualified, aliased
                // expressions, so the projection must use the map's keys.
                queryBuilder.setProjectionMap(getProjectionMap());
                break;
            case CHILD_CATEGORIES:
                queryBuilder.setTables("issue_category");
                // appendWhere concatenates its pieces with no separator, producing for example
                // issue_category.issue_category_id='7'. That selects the children of category 7.
                queryBuilder.appendWhere("issue_category.issue_category_id=");

                // The # pattern only admits digits, so this segment cannot contain a quote.
                queryBuilder.appendWhere("'" + uri.getLastPathSegment() + "'");

                break;

            case PARENT_CATEGORIES_BY_ORDER_ASSIGNMENT_TYPE:

                queryBuilder.setTables(ORDER_ISSUE_CATEGORY_TABLE_RELATIONSHIP);
                queryBuilder.appendWhere(String.format(ORDER_ISSUE_CATEGORY_TABLE_IN_WHERE_ORDER_UUID, uri.getPathSegments().get(1).replace("'", "''")));
                // The leading " AND " is written out because appendWhere adds nothing between
                // calls. Segments 1 and 3 of issue_category/<uuid>/TYPE/<type> are the uuid and
                // the type.
                queryBuilder.appendWhere(String.format(" AND order_type = '%s'", uri.getPathSegments().get(3).replace("'", "''")));
                queryBuilder.setProjectionMap(getProjectionMap());
                break;
            default:
                try {

                    throw new IllegalArgumentException("Unknown Url " + uri);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return null;

        }

        String orderBy;
        // A null or empty sortOrder falls back to DEFAULT_SORT.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = DEFAULT_SORT;
        } else {
            orderBy = sortOrder;
        }


        // The SQL is built only for this debug line, without sort order or arguments, so any ?
        // placeholders appear unfilled.
        Log.d(TAG, "query: " + queryBuilder.buildQuery(projection, selection, null, null, null, null));

        SQLiteDatabase database = DatabaseManager.openDatabase();
        if (database == null) {
            throw new NullPointerException("sqLiteOpenHelper must not be null");
        }

        Cursor c = queryBuilder.query(database, projection, selection, selectionArgs, null, null, orderBy);

        if (c == null) {
            Log.e(TAG, "query failed");
        } else {
            // The cursor is registered on the request URI. Delete and update notify on the URI
            // they were called with.
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return c;
    }

    /**
     * Builds a new map on each call. Each key is a contract projection name, and each value is the
     * table-qualified column aliased to the contract's query name. This keeps apart the _id and
     * issue_category_id columns that exist in both joined tables.
     */
    private Map<String, String> getProjectionMap() {

        Map<String, String> categories = new HashMap<>();

        categories.put(IssueCategoryContract.fieldForProjection("_id"),
                "issue_category._id"
                        + " as " +
                        IssueCategoryContract.fieldForQuery("_id"));

        categories.put(IssueCategoryContract.fieldForProjection("label"),
                "issue_category.label"
                        + " as " +
                        IssueCategoryContract.fieldForQuery("label"));

        categories.put(IssueCategoryContract.fieldForProjection("category_id"),
                "issue_category.category_id"
                        + " as " +
                        IssueCategoryContract.fieldForQuery("category_id"));

        categories.put(IssueCategoryContract.fieldForProjection("issue_category_id"),
                "issue_category.issue_category_id"
                        + " as " +
                        IssueCategoryContract.fieldForQuery("issue_category_id"));

        categories.put(OrderIssueCategoryRelationshipContract.fieldForProjection("_id"),
                "order_issue_category_relationship._id"
                        + " as " +
                        OrderIssueCategoryRelationshipContract.fieldForQuery("_id"));

        categories.put(OrderIssueCategoryRelationshipContract.fieldForProjection("order_uuid"),
                "order_issue_category_relationship.order_uuid"
                        + " as " +
                        OrderIssueCategoryRelationshipContract.fieldForQuery("order_uuid"));

        categories.put(OrderIssueCategoryRelationshipContract.fieldForProjection("order_type"),
                "order_issue_category_relationship.order_type"
                        + " as " +
                        OrderIssueCategoryRelationshipContract.fieldForQuery("order_type"));

        categories.put(OrderIssueCategoryRelationshipContract.fieldForProjection("issue_category_id"),
                "order_issue_category_relationship.issue_category_id"
                        + " as " +
                        OrderIssueCategoryRelationshipContract.fieldForQuery("issue_category_id"));


        return categories;

    }

    /**
     * Every path containing issue_category resolves to the same table, so this only rejects other
     * paths. Insert and update use it for the OP category codes.
     */
    private String getTableName(Uri uri) {

        String uriPath = uri.getPath();

        if (uriPath == null) {
            throw new NullPointerException("Uri path is null");
        }
        if (uriPath.contains("issue_category")) {
            return "issue_category";
        } else {
            throw new IllegalArgumentException("Unknown Uri Path");
        }
    }

    /**
     * Both readable codes report the directory type, even CHILD_CATEGORIES, whose trailing id
     * filters by parent and can return several rows. CONTENT_ITEM_TYPE is never returned.
     */
    @Override
    public String getType(Uri uri) {

        String uriPath = uri.getPath();

        if (uriPath == null) {
            throw new NullPointerException("Uri path is null");
        }

        if (uriPath.contains("issue_category")) {
            switch (URI_MATCHER.match(uri)) {
                case PARENT_CATEGORIES:
                case CHILD_CATEGORIES:
                    return CONTENT_CURSOR_TYPE;
                default:
                    throw new IllegalArgumentException("Unknown Uri Path");
            }


        } else {
            throw new IllegalArgumentException("Unknown Uri Path");
        }
    }

    /**
     * CONFLICT_REPLACE turns an insert that collides on a unique or primary key into a delete
     * followed by an insert, so sending the same row again refreshes it. A result of -1 means
     * SQLite wrote nothing.
     */
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {

        String tableName = null;
        switch (URI_MATCHER.match(uri)) {
            case OP_PARENT_CATEGORIES:
            case OP_CHILD_CATEGORIES:
                tableName = getTableName(uri);
                break;
            case OP_RELATIONSHIP:
                tableName = "order_issue_category_relationship";
                break;
            default:
                throw new IllegalArgumentException("Cannon insert into Uri: " + uri);
        }

        SQLiteDatabase database = DatabaseManager.openDatabase();
        if (database == null) {
            throw new NullPointerException("sqLiteOpenHelper must not be null");
        }

        long insertedId = database.insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        if (insertedId == -1) {
            throw new SQLException("Failed to insert row into " + uri);
        }

        // The new rowid is appended to CONTENT_URI whichever table received the row, so for
        // OP_RELATIONSHIP the id names a relationship row.
        Uri insertedUri = ContentUris.withAppendedId(CONTENT_URI, insertedId);
        getContext().getContentResolver().notifyChange(insertedUri, null);
        return insertedUri;
    }

    /**
     * Each accepted code removes the category trees referenced by the selected relationship rows,
     * then those relationship rows. The where and selectionArgs parameters are ignored. The
     * returned count adds category, issue and relationship rows together.
     */
    @Override
    public int delete(Uri uri, String where, String[] selectionArgs) {

        SQLiteDatabase database = DatabaseManager.openDatabase();
        if (database == null) {
            throw new NullPointerException("sqLiteOpenHelper must not be null");
        }

        int deletedRows = 0;
        switch (URI_MATCHER.match(uri)) {
            case CATEGORIES:

                // CATEGORIES covers every order. For each relationship row it removes that row's
                // category tree, then every relationship row of the same order.
                Cursor categoriesCursor = database.query("order_issue_category_relationship", null, null, null, null, null, null);

                if (categoriesCursor == null)
                    break;

                while (categoriesCursor.moveToNext()) {

                    String issueCategoryId = categoriesCursor.getString(categoriesCursor.getColumnIndex("issue_category_id"));
                    String orderUuid = categoriesCursor.getString(categoriesCursor.getColumnIndex("order_uuid"));

                    deletedRows += removeCategories(database, issueCategoryId);

                    deletedRows += database.delete("order_issue_category_relationship", "order_uuid = ?",
                            new String[]{orderUuid});
                }

                categoriesCursor.close();

                break;

            case PARENT_CATEGORIES:

                // The uuid is bound as a ? argument here, so unlike in query it needs no quote
                // doubling.
                String orderUuidParam = uri.getPathSegments().get(2);


                // Trees are removed before the relationship rows because those rows are the only
                // place the category ids are read from.
                Cursor cursor = database.query("order_issue_category_relationship", null, "order_uuid = ?", new String[]{orderUuidParam}, null, null, null);

                while (cursor.moveToNext()) {

                    String issueCategoryId = cursor.getString(cursor.getColumnIndex("issue_category_id"));
                    deletedRows += removeCategories(database, issueCategoryId);
                }

                cursor.close();

                deletedRows += database.delete("order_issue_category_relationship", "order_uuid = ?",
                        new String[]{orderUuidParam});
                break;

            case PARENT_CATEGORIES_BY_ORDER_ASSIGNMENT_TYPE:
                String orderUuidParam2 = uri.getPathSegments().get(1);
                String orderType = uri.getPathSegments().get(3);


                // Only rows matching both uuid and type are used, so categories linked to the same
                // order under another type are kept.
                Cursor cursor2 = database.query("order_issue_category_relationship", null, "order_uuid = ? AND order_type = ?", new String[]{orderUuidParam2, orderType}, null, null, null);

                while (cursor2.moveToNext()) {

                    String issueCategoryId = cursor2.getString(cursor2.getColumnIndex("issue_category_id"));
                    deletedRows += removeCategories(database, issueCategoryId);
                }

                cursor2.close();

                deletedRows += database.delete("order_issue_category_relationship", "order_uuid = ? AND order_type = ?",
                        new String[]{orderUuidParam2, orderType});
                break;

            default:
                throw new IllegalArgumentException("Cannot update Uri: " + uri);

        }


        // Observers are notified even when zero rows were deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return deletedRows;
    }

    // Deletes the category, its child categories (recursively) and the issues attached to it
    private int removeCategories(SQLiteDatabase database, String issueCategoryId) {

        // Recursion is depth-first, so children go before their parent. Take category 7 with
        // children 12 and 13, and 20 under 12: the order is 20, 12, 13, then 7. Each step also
        // drops that category's issues, and the sum of category and issue rows is returned.
        int deletedRows = 0;

        // A child points to its parent by holding the parent's _id in issue_category_id.
        Cursor childCategoriesCursor = database.query("issue_category", new String[]{"_id"}, "issue_category_id = ?",
                new String[]{issueCategoryId}, null, null, null);

        if (childCategoriesCursor != null) {
            while (childCategoriesCursor.moveToNext()) {
                String celId = childCategoriesCursor.getString(childCategoriesCursor.getColumnIndex("_id"));
                deletedRows += removeCategories(database, celId);
            }

            childCategoriesCursor.close();
        }

        deletedRows += database.delete("issue_category", "_id = ?",
                new String[]{issueCategoryId});
        deletedRows += database.delete("issue", "issue_category_id = ?",
                new String[]{issueCategoryId});
        return deletedRows;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String where, String[] selectionArgs) {

        int updatedValues = 0;
        SQLiteDatabase database = DatabaseManager.openDatabase();
        if (database == null) {
            throw new NullPointerException("sqLiteOpenHelper must not be null");
        }

        // The result is discarded; the call only rejects paths without issue_category. The
        // caller's where and args then go straight to SQLite, so a null where changes every row of
        // the chosen table.
        getTableName(uri);

        switch (URI_MATCHER.match(uri)) {
            case OP_CHILD_CATEGORIES:
            case OP_PARENT_CATEGORIES:
                String tableName = getTableName(uri);

                updatedValues = database.update(tableName, contentValues, where, selectionArgs);

                break;

            case OP_RELATIONSHIP:

                updatedValues = database.update("order_issue_category_relationship", contentValues, where, selectionArgs);

                break;

            default:
                throw new IllegalArgumentException("Cannon insert into Uri: " + uri);
        }

        // The notification uses the OP URI, not URIs of the rows that changed.
        getContext().getContentResolver().notifyChange(uri, null);

        return updatedValues;
    }

}
