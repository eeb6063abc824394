/*
 * Serves the order_bags SQLite table as a content provider for three URI patterns: the whole
 * table, and the bags of one order picked by numeric id or by uuid. The two order patterns are
 * queried as a join with the orders table. Every operation first maps the URI to the table through
 * getTableName(), then switches on the URI_MATCHER code and opens the database through
 * DatabaseManager, which onCreate() initializes. After a write it notifies observers. Only the
 * whole-table URI accepts insert and update, while delete also accepts the uuid form.
 */
package com.evtenix.shopper.android.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import com.evtenix.shopper.android.sql.BagsSchema;
import com.evtenix.shopper.android.sql.DatabaseHelper;
import com.evtenix.shopper.android.sql.DatabaseManager;

public class BagsProvider extends ContentProvider implements BaseColumns {

    private static final String TAG = "BagsProvider";

    /**
     * The authority of the bags provider.
     */
    public static final String AUTHORITY = "com.evtenix.shopper.data.orderbags";

    /**
     * The default sort order for this table
     */
    public static final String DEFAULT_SORT = "_id DESC";

    public static final int BAGS = 1;

    private static final int ORDER_ID = 2;
    private static final int ORDER_UUID = 3;
    /**
     * The content URI matcher.
     */
    public static final UriMatcher URI_MATCHER;

    //static initializer
    static {
        // match() returns -1 for URIs that fit no pattern, and every switch below sends that to
        // its default branch.
        URI_MATCHER = new UriMatcher(-1);
        URI_MATCHER.addURI(AUTHORITY, "order_bags", BAGS);
        // '#' accepts only a digit segment and '*' accepts any text, so order_bags/orders/17 fits
        // both while order_bags/orders/ab12 fits only the uuid pattern.
        URI_MATCHER.addURI(AUTHORITY, "order_bags/orders/#", ORDER_ID);
        URI_MATCHER.addURI(AUTHORITY, "order_bags/orders/*", ORDER_UUID);
    }

    @Override
    public boolean onCreate() {
        // Hands the helper singleton to DatabaseManager, which every later call opens; with no
        // context the provider reports that creation failed.
        if (getContext() != null) {
            DatabaseHelper dbHelper = DatabaseHelper.getInstance(getContext());
            DatabaseManager.initializeInstance(dbHelper);
            return true;
        }
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Runs before matching, so a path without order_bags throws "Unknown Uri Path" before the
        // switch can report an unknown URL.
        final String table = getTableName(uri);
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        // DISTINCT drops duplicate rows from every query, joined or not.
        qb.setDistinct(true);

        switch (URI_MATCHER.match(uri)) {
            case BAGS:
                qb.setTables(table);
                break;
            case ORDER_ID:
                qb.setTables("order_bags LEFT OUTER JOIN orders ON (order_bags.order_id = orders.id)");

                // For order_bags/orders/17 the path segments are order_bags, orders and 17, so
                // index 2 yields the clause order_bags.order_id='17'.
                qb.appendWhere("order_bags.order_id=");
                qb.appendWhere("'" + uri.getPathSegments().get(2) + "'");
                break;
            case ORDER_UUID:
                qb.setTables("order_bags LEFT OUTER JOIN orders ON (order_bags.order_uuid = orders.uuid)");

                qb.appendWhere("order_bags.order_uuid=");
                // The uuid is quoted and escaped by appendWhereEscapeString, so abc yields
                // order_bags.order_uuid='abc'.
                qb.appendWhereEscapeString(uri.getPathSegments().get(2));
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }

        // If no sort order is specified use the default
        String orderBy;
        // The default sort is qualified as order_bags._id DESC, so it names the bag column even
        // when orders is joined in.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = table + "." + DEFAULT_SORT;
        } else {
            orderBy = sortOrder;
        }

        SQLiteDatabase mDB = DatabaseManager.openDatabase();
        Cursor c = qb.query(mDB, projection, selection, selectionArgs, null, null, orderBy);

        if (c == null) {
            Log.w(TAG, "query: Cursor was null.");
        } else {
            // Registering the request URI means the notifyChange calls in insert, update and
            // delete reach this cursor's observers.
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        // Uses the same path check as getTableName(); all three patterns share one directory MIME
        // type.
        if (!uri.getPath().contains("order_bags")) throw new IllegalArgumentException("Unknown Uri Path");
        switch (URI_MATCHER.match(uri)) {
            case BAGS:
            case ORDER_ID:
            case ORDER_UUID:
                return "vnd.android.cursor.dir/vnd.com.evtenix.shopper.android.orderbags";
            default:
                throw new IllegalArgumentException("Unknown Uri");
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        final String table = getTableName(uri);
        int count = URI_MATCHER.match(uri);
        if (count == BAGS) {
            SQLiteDatabase mDB = DatabaseManager.openDatabase();

            // CONFLICT_REPLACE removes a row that clashes on a unique constraint and inserts the
            // new one, so a repeated bag replaces the old row instead of failing; -1 means the
            // insert failed.
            long rowID = mDB.insertWithOnConflict(table, null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
            if (rowID == -1) {
                throw new SQLException("Failed to insert roq into " + uri);
            }

            // The new row id is appended to BagsSchema.CONTENT_URI, so id 42 adds /42. That URI,
            // not the request URI, is the one notified.
            Uri retUri = ContentUris.withAppendedId(BagsSchema.CONTENT_URI, rowID);

            getContext().getContentResolver().notifyChange(retUri, null);
            return retUri;
        } else {
            throw new IllegalArgumentException("Cannot insert into Uri: " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase mDB = DatabaseManager.openDatabase();
        final String table = getTableName(uri);
        int uriType = URI_MATCHER.match(uri);
        int count;
        switch (uriType) {
            case BAGS:
                count = mDB.delete(table, selection, selectionArgs);
                break;
            case ORDER_UUID:
                // sqlEscapeString wraps the uuid in single quotes and escapes any quotes inside
                // it. A caller's selection is ANDed in parentheses, as in order_uuid = 'abc' AND
                // (state=?), and selectionArgs bind only the caller's placeholders.
                String orderUuid = DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(2));
                count = mDB.delete(table,
                        TextUtils.isEmpty(selection) ?
                                "order_uuid = " + orderUuid :
                                "order_uuid = " + orderUuid + " AND (" + selection + ")",
                        selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Cannot update Uri: " + uri);
        }
        // Observers of the request URI are notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        SQLiteDatabase mDB = DatabaseManager.openDatabase();
        final String table = getTableName(uri);
        int count;

        int uriType = URI_MATCHER.match(uri);
        if (uriType == BAGS) {
            count = mDB.update(table, values, where, whereArgs);
        } else {
            throw new IllegalArgumentException("Cannot update Uri: " + uri);
        }

        // Unlike insert and delete, this notification is skipped when there is no context.
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /**
     * Get the table name for the uri
     */
    private String getTableName(Uri uri) throws IllegalArgumentException {

        String tableName;
        // Any path containing order_bags maps to the same table whatever its pattern; this is a
        // substring test, not a URI_MATCHER match.
        if (!uri.getPath().contains("order_bags")) {
            throw new IllegalArgumentException("Unknown Uri Path");
        }
        tableName = "order_bags";
        return tableName;
    }
}
