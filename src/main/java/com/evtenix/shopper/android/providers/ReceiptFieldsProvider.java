/*
 * Exposes the receipt_fields SQLite table through a ContentProvider, mapping three URI shapes to
 * the whole table, one row by _id, or the rows joined to one order. Each operation first passes
 * the path through getTableName, which rejects paths lacking receipt_fields, then dispatches on
 * the URI_MATCHER code. Every operation takes its database from the shared DatabaseManager, which
 * onCreate sets up with the DatabaseHelper. Writes call notifyChange so that cursors registered by
 * query can reload.
 */
package com.evtenix.shopper.android.providers;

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

import com.evtenix.shopper.android.sql.DatabaseHelper;
import com.evtenix.shopper.android.sql.DatabaseManager;
import com.evtenix.shopper.android.sql.ReceiptFieldsTable;

public class ReceiptFieldsProvider extends ContentProvider implements BaseColumns {
    private static final String DEBUG = ReceiptFieldsProvider.class.getSimpleName();

    /**
     * Match codes from URI_MATCHER; ORDER selects receipt fields by the id of their order rather
     * than by their own _id.
     */
    private static final int RECEIPTS = 1;
    private static final int RECEIPT = 2;
    private static final int ORDER = 3;
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Default ordering puts the highest row id first; the ORDER case prefixes it with the table
     * name.
     */
    public static final String DEFAULT_SORT_RECEIPT = "_id DESC";
    public static final String AUTHORITY = "com.evtenix.shopper.data.receipt_fields";

    static {
        URI_MATCHER.addURI(AUTHORITY, "receipt_fields", RECEIPTS);
        // The # wildcard matches digits only, so receipt_fields/orders/7 cannot match this pattern
        // and is caught by the ORDER pattern below.
        URI_MATCHER.addURI(AUTHORITY, "receipt_fields/#", RECEIPT);
        URI_MATCHER.addURI(AUTHORITY, "receipt_fields/orders/#", ORDER);
    }

    @Override
    public boolean onCreate() {
        // Returning false without a Context reports that the provider could not start; otherwise
        // the shared DatabaseManager is ready for all later calls.
        if (getContext() != null) {
            DatabaseManager.initializeInstance(DatabaseHelper.getInstance(getContext()));
            return true;
        }

        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Resolving the table name first means a path without receipt_fields fails with Unknown
        // Uri Path before the matcher is consulted.
        String mTableName = getTableName(uri);
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        switch (URI_MATCHER.match(uri)) {
            case RECEIPTS:
                qb.setTables(mTableName);
                break;
            case RECEIPT:
                qb.setTables(mTableName);
                qb.appendWhere("_id=");
                // For .../receipt_fields/5 the path segments are [receipt_fields, 5], so index 1
                // gives the clause _id=5, which the builder ANDs with any caller selection.
                qb.appendWhere(uri.getPathSegments().get(1));
                break;
            case ORDER:
                // This uses the joined table names rather than mTableName, because the join needs
                // both tables. Unqualified columns such as _id in the projection may become
                // ambiguous here.
                qb.setTables("receipt_fields LEFT OUTER JOIN orders ON (receipt_fields.order_id = orders.id)");
                if (TextUtils.isEmpty(sortOrder)) {
                    // A caller-supplied sortOrder is used unchanged; only the default is qualified
                    // with the table name.
                    sortOrder = "receipt_fields." + DEFAULT_SORT_RECEIPT;
                }
                qb.appendWhere("orders.id=");
                // For .../receipt_fields/orders/7 the segments are [receipt_fields, orders, 7], so
                // index 2 gives orders.id=7.
                qb.appendWhere(uri.getPathSegments().get(2));
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        // If no sort order is specified use the default
        String orderBy = TextUtils.isEmpty(sortOrder) ? DEFAULT_SORT_RECEIPT : sortOrder;

        // Get the database and run the query
        SQLiteDatabase db = DatabaseManager.openDatabase();
        // Projection, selection and arguments pass through unchanged, with no GROUP BY or HAVING.
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);

        if (c == null) {
            logD("query: failed");
        } else {
            // Registering the request URI lets a notifyChange on it or on a descendant URI refresh
            // this cursor.
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return c;
    }

    /**
     * Any path containing the substring receipt_fields passes and yields the same table name; the
     * exact URI shape is checked by the matcher afterwards.
     */
    private String getTableName(Uri uri) throws IllegalArgumentException {
        if (!uri.getPath().contains("receipt_fields")) {
            throw new IllegalArgumentException("Unknown Uri Path");
        }
        return "receipt_fields";
    }

    @Override
    public String getType(Uri uri) {
        if (!uri.getPath().contains("receipt_fields")) {
            throw new IllegalArgumentException("Unknown Uri Path");
        }

        // Only the table and single-row codes have a MIME type; every other code, ORDER included,
        // reaches the default and throws.
        switch (URI_MATCHER.match(uri)) {
            case RECEIPTS:
                return "vnd.android.cursor.dir/vnd.com.evtenix.shopper.android.receipt_fields";
            case RECEIPT:
                return "vnd.android.cursor.item/vnd.com.evtenix.shopper.android.receipt_fields";
            default:
                throw new IllegalArgumentException("Unknown Uri");
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String mTableName = getTableName(uri);

        // Inserts are accepted only on the table URI, never on a row or order URI.
        if (URI_MATCHER.match(uri) != RECEIPTS) {
            throw new IllegalArgumentException("Cannot insert into Uri: " + uri);
        }

        ContentValues initialValues;
        if (values != null) {
            // The caller's values are copied; a null argument becomes an empty set of values.
            initialValues = new ContentValues(values);
        } else {
            initialValues = new ContentValues();
        }

        SQLiteDatabase db = DatabaseManager.openDatabase();
        // CONFLICT_REPLACE removes an existing row that breaks a unique constraint before
        // inserting; a return of -1 signals failure and leads to the SQLException below.
        long rowId = db.insertWithOnConflict(mTableName, null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);

        if (rowId >= 0) {
            // The returned and notified URI is built from ReceiptFieldsTable.CONTENT_URI plus the
            // new id, not from the request URI.
            Uri mUri = ContentUris.withAppendedId(ReceiptFieldsTable.CONTENT_URI, rowId);
            getContext().getContentResolver().notifyChange(mUri, null);

            return mUri;
        }

        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Validate the requested uri
        SQLiteDatabase db = DatabaseManager.openDatabase();
        int count;
        String mTableName = getTableName(uri);

        switch (URI_MATCHER.match(uri)) {
            case RECEIPTS:
                // With a null selection every row in the table is deleted.
                count = db.delete(mTableName, selection, selectionArgs);
                break;
            case RECEIPT:
                String rowId = uri.getPathSegments().get(1);
                // The path id is combined with any caller selection: id 5 with status=? gives
                // _id=5 AND (status=?), still bound to selectionArgs.
                count = db.delete(mTableName, TextUtils.isEmpty(selection) ? "_id=" + rowId :
                        "_id=" + rowId + " AND (" + selection + ")", selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Cannot update Uri: " + uri);
        }
        // The request URI is notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Validate the requested uri
        SQLiteDatabase db = DatabaseManager.openDatabase();
        int count;
        long rowId = 0;
        String mTableName = getTableName(uri);

        switch (URI_MATCHER.match(uri)) {
            case RECEIPTS: {
                count = db.update(mTableName ,values, selection, selectionArgs);
                break;
            }
            case RECEIPT: {
                String segment = uri.getPathSegments().get(1);
                // The matcher guarantees digits, but more than 19 of them overflow a long and make
                // parseLong throw NumberFormatException.
                rowId = Long.parseLong(segment);
                // Only the id from the path filters this update; the caller's selection and
                // selectionArgs are not applied.
                count = db.update(mTableName, values, "_id=" + rowId, null);
                break;
            }
            default: {
                throw new IllegalArgumentException("Cannot update Uri: " + uri);
            }
        }

        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    private void logD(String message) {
        Log.d(DEBUG, message);
    }
}
