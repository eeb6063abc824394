/*
 * Serves issue categories per shopper through a content provider. A static UriMatcher maps request
 * URIs to codes that query, insert, update and delete switch on. Reads either join issue_category
 * to shopper_issue_category_relationship filtered by a numeric shopper id, or list the child
 * categories of a category id. Writes go to one of the two tables, chosen by an OP code. Deleting
 * by shopper walks the relationship rows, removes each referenced category tree with its issues
 * through the recursive removeCategories, then drops the relationship rows.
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
import com.evtenix.shopper.android.data.sql.issues.ShopperIssueCategoryRelationshipContract;
import com.evtenix.shopper.android.sql.DatabaseHelper;
import com.evtenix.shopper.android.sql.DatabaseManager;

import java.util.HashMap;
import java.util.Map;

public class ShopperIssueCategoryProvider extends ContentProvider {

    private static final String TAG = "ShopperIssueCategoryPro";
    /**
     * Every URI built by the helper methods and matched below uses this authority.
     */
    public static final String AUTHORITY = "com.evtenix.shopper.data.shopperissuecategory";
    public static final String CONTENT_CURSOR_TYPE = "vnd.android.cursor.dir/vnd.com.evtenix.shopper.android.shopperissuecategory";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.evtenix.shopper.android.shopperissuecategory";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/issue_category");
    /**
     * For insert and update, the last segments of these URIs match literally as OP codes, never as
     * ids.
     */
    public static final Uri INSERT_URI_PARENT_CATEGORIES = Uri.parse("content://" + AUTHORITY + "/issue_category/PARENT_CATEGORIES");
    public static final Uri INSERT_URI_CHILD_CATEGORIES = Uri.parse("content://" + AUTHORITY + "/issue_category/CHILD_CATEGORIES");
    public static final Uri INSERT_URI_RELATIONSHIPS = Uri.parse("content://" + AUTHORITY + "/issue_category/RELATIONSHIP");

    /**
     * CATEGORIES is matched but handled by no method, so every operation rejects it. Value 3 is
     * unused.
     */
    public static final int CATEGORIES = 0;
    public static final int PARENT_CATEGORIES = 1;
    public static final int CHILD_CATEGORIES = 2;
    public static final int OP_CHILD_CATEGORIES = 4;
    public static final int OP_PARENT_CATEGORIES = 5;
    public static final int OP_RELATIONSHIP = 6;


    public static final String DEFAULT_SORT = "issue_category._id ASC";

    public static final UriMatcher URI_MATCHER;

    /**
     * Unmatched categories from the LEFT OUTER JOIN are dropped by the shopper_id condition,
     * because their relationship columns are null.
     */
    public static final String SHOPPER_ISSUE_CATEGORY_TABLE_RELATIONSHIP = "issue_category" +
            " LEFT OUTER JOIN shopper_issue_category_relationship" +
            " ON (issue_category._id = shopper_issue_category_relationship.issue_category_id)";

    /**
     * The %s receives the shopper id. The # pattern restricts it to digits, so it is quoted
     * without escaping.
     */
    public static final String SHOPPER_ISSUE_CATEGORY_TABLE_IN_WHERE_SHOPPER_ID = "shopper_issue_category_relationship.shopper_id= '%s'";

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "issue_category", CATEGORIES);
        // The shopper id must be all digits to match. A non-numeric string passed to
        // getQueryParentCategoryByShopperId yields a URI that every method rejects.
        URI_MATCHER.addURI(AUTHORITY, "issue_category/shopper/#", PARENT_CATEGORIES);
        URI_MATCHER.addURI(AUTHORITY, "issue_category/#", CHILD_CATEGORIES);

        URI_MATCHER.addURI(AUTHORITY, "issue_category/CHILD_CATEGORIES", OP_CHILD_CATEGORIES);
        URI_MATCHER.addURI(AUTHORITY, "issue_category/PARENT_CATEGORIES", OP_PARENT_CATEGORIES);

        URI_MATCHER.addURI(AUTHORITY, "issue_category/RELATIONSHIP", OP_RELATIONSHIP);

    }


    /**
     * An id of 7 gives issue_category/7, listing the categories whose issue_category_id is 7.
     */
    public static Uri getQueryChildCategoryByCategoryId(int categoryId) {
        return Uri.parse("content://" + AUTHORITY + "/issue_category/" + categoryId);
    }

    public static Uri getQueryParentCategoryByShopperId(String shopperId) {
        return Uri.parse("content://" + AUTHORITY + "/issue_category/shopper/" + shopperId);
    }

    /**
     * Returns false without initialising the DatabaseManager singleton when no context is
     * attached. The other methods open the database through it.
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
     * getTableName runs first, so a path without issue_category fails before matching. Unlike the
     * order provider, any code other than the two read codes throws here instead of returning
     * null.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String where, String[] selectionArgs, String sortOrder) {

        getTableName(uri);
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setDistinct(true);
        switch (URI_MATCHER.match(uri)) {
            case PARENT_CATEGORIES:

                queryBuilder.setTables(SHOPPER_ISSUE_CATEGORY_TABLE_RELATIONSHIP);
                // For issue_category/shopper/<id>, segment 2 is the shopper id.
                queryBuilder.appendWhere(String.format(SHOPPER_ISSUE_CATEGORY_TABLE_IN_WHERE_SHOPPER_ID, uri.getPathSegments().get(2)));
                // Requested columns are translated to table-qualified names, without an alias.
                queryBuilder.setProjectionMap(getProjectionMap());
                break;
            case CHILD_CATEGORIES:
                queryBuilder.setTables("issue_category");
                queryBuilder.appendWhere("issue_category.issue_category_id=");

                // Segment 1 is the digits-only id the matcher accepted. With appendWhere's plain
                // concatenation, issue_category/7 becomes issue_category.issue_category_id='7'.
                queryBuilder.appendWhere("'" + uri.getPathSegments().get(1) + "'");

                break;
            default:
                throw new IllegalArgumentException("Unknown Url " + uri);
        }

        String orderBy;
        // A null or empty sortOrder falls back to DEFAULT_SORT, which is table-qualified to stay
        // unambiguous in the join.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = DEFAULT_SORT;
        } else {
            orderBy = sortOrder;
        }

        SQLiteDatabase sqLiteDatabase = DatabaseManager.openDatabase();
        Cursor c = queryBuilder.query(sqLiteDatabase, projection, where, selectionArgs, null, null, orderBy);

        if (c == null) {
            Log.e(TAG, "query failed");
        } else {
            // The cursor is registered on the request URI, which delete and update notify with.
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return c;
    }

    /**
     * Builds a new map per call, from contract projection names to table-qualified columns. This
     * keeps apart the _id and issue_category_id columns present in both joined tables.
     */
    private Map<String, String> getProjectionMap() {

        Map<String, String> categories = new HashMap<>();

        categories.put(IssueCategoryContract.fieldForProjection("_id"),
                "issue_category._id"
        );

        categories.put(IssueCategoryContract.fieldForProjection("label"),
                "issue_category.label"
        );

        categories.put(IssueCategoryContract.fieldForProjection("category_id"),
                "issue_category.category_id"
        );

        categories.put(IssueCategoryContract.fieldForProjection("issue_category_id"),
                "issue_category.issue_category_id"
        );

        categories.put(ShopperIssueCategoryRelationshipContract.fieldForProjection("_id"),
                "shopper_issue_category_relationship._id"
        );

        categories.put(ShopperIssueCategoryRelationshipContract.fieldForProjection("shopper_id"),
                "shopper_issue_category_relationship.shopper_id"
        );

        categories.put(ShopperIssueCategoryRelationshipContract.fieldForProjection("issue_category_id"),
                "shopper_issue_category_relationship.issue_category_id"
        );

        return categories;

    }

    /**
     * Any path containing issue_category maps to the one table; other paths throw.
     */
    private String getTableName(Uri uri) {

        String uriPath = uri.getPath();

        if (uriPath.contains("issue_category")) {
            return "issue_category";
        } else {
            throw new IllegalArgumentException("Unknown Uri Path");
        }
    }

    /**
     * Both read codes report the directory type, because a CHILD_CATEGORIES id filters by parent
     * and can return several rows.
     */
    @Override
    public String getType(Uri uri) {

        String uriPath = uri.getPath();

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
     * Relationship rows go to their own table, and both category OP codes go to issue_category.
     * CONFLICT_REPLACE replaces a row that collides on a unique key. The returned URI appends the
     * new rowid to CONTENT_URI for either table.
     */
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {

        String tableName;
        switch (URI_MATCHER.match(uri)) {
            case OP_PARENT_CATEGORIES:
            case OP_CHILD_CATEGORIES:
                tableName = getTableName(uri);
                break;
            case OP_RELATIONSHIP:
                tableName = "shopper_issue_category_relationship";
                break;
            default:
                throw new IllegalArgumentException("Cannon insert into Uri: " + uri);
        }

        SQLiteDatabase sqLiteDatabase = DatabaseManager.openDatabase();
        long insertedId = sqLiteDatabase.insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        if (insertedId == -1) {
            throw new SQLException("Failed to insert row into " + uri);
        }

        Uri insertedUri = ContentUris.withAppendedId(CONTENT_URI, insertedId);
        getContext().getContentResolver().notifyChange(insertedUri, null);
        return insertedUri;
    }

    /**
     * Only the per-shopper URI is accepted. The where and selectionArgs are logged but not used.
     * The count adds category, issue and relationship rows.
     */
    @Override
    public int delete(Uri uri, String where, String[] selectionArgs) {

        Log.d(TAG, "delete() called with: uri = [" + uri + "], selection = [" + where + "], selectionArgs = [" + selectionArgs + "]");

        SQLiteDatabase database = DatabaseManager.openDatabase();

        int deletedRows = 0;

        switch (URI_MATCHER.match(uri)) {
            case PARENT_CATEGORIES:

                // The id is bound as a ? argument rather than formatted into SQL.
                String shopperId = uri.getPathSegments().get(2);


                // Category trees are removed before the relationship rows, whose issue_category_id
                // values are the only link to them.
                Cursor cursor = database.query("shopper_issue_category_relationship", null, "shopper_id = ?", new String[]{shopperId}, null, null, null);

                while (cursor.moveToNext()) {

                    String issueCategoryId = cursor.getString(cursor.getColumnIndex("issue_category_id"));
                    deletedRows += removeCategories(database, issueCategoryId);
                }
                cursor.close();

                deletedRows += database.delete("shopper_issue_category_relationship", "shopper_id = ?",
                        new String[]{shopperId});

                break;

            default:
                throw new IllegalArgumentException("Cannot update Uri: " + uri);
        }

        Log.d(TAG, "delete: deleted rows: " + deletedRows);

        getContext().getContentResolver().notifyChange(uri, null);
        return deletedRows;
    }

    // Deletes the category, its child categories (recursively) and the issues attached to it
    private int removeCategories(SQLiteDatabase database, String issueCategoryId) {

        // Depth-first: for a category with one child that has its own child, the grandchild goes
        // first, then the child, then the category, each with its issue rows. A child refers to
        // its parent through issue_category_id.
        int deletedRows = 0;

        Log.d(TAG, "removeCategories() called with: database = [" + database + "], issueCategoryId = [" + issueCategoryId + "]");

        Cursor childCategoriesCursor = database.query("issue_category", new String[]{"_id"}, "issue_category_id = ?",
                new String[]{issueCategoryId}, null, null, null);

        while (childCategoriesCursor.moveToNext()) {
            String celId = childCategoriesCursor.getString(childCategoriesCursor.getColumnIndex("_id"));
            deletedRows += removeCategories(database, celId);
        }

        childCategoriesCursor.close();

        deletedRows += database.delete("issue_category", "_id = ?",
                new String[]{issueCategoryId});
        deletedRows += database.delete("issue", "issue_category_id = ?",
                new String[]{issueCategoryId});

        return deletedRows;
    }

    /**
     * OP category URIs and OP_RELATIONSHIP pass where and args through, so a null where updates
     * every row.
     */
    @Override
    public int update(Uri uri, ContentValues contentValues, String where, String[] selectionArgs) {

        int updatedValues = 0;
        SQLiteDatabase database = DatabaseManager.openDatabase();

        // Only rejects paths without issue_category before matching; the result is discarded.
        getTableName(uri);

        switch (URI_MATCHER.match(uri)) {
            case OP_CHILD_CATEGORIES:
            case OP_PARENT_CATEGORIES:
                String tableName = getTableName(uri);

                // The OP URIs carry no id, so the caller's where and args select the rows.
                updatedValues = database.update(tableName, contentValues, where, selectionArgs);

                break;

            case OP_RELATIONSHIP:

                updatedValues = database.update("shopper_issue_category_relationship", contentValues, where, selectionArgs);

                break;

            default:
                throw new IllegalArgumentException("Cannon insert into Uri: " + uri);
        }


        // Observers of the OP URI are notified, not those of the individual rows changed.
        getContext().getContentResolver().notifyChange(uri, null);

        return updatedValues;
    }
}
