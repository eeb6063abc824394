/*
 * Serves the receipts SQLite table through a ContentProvider, with URIs for the whole table, one
 * receipt by _id, and the receipts joined to one order. getTableName first checks that the path
 * mentions receipts, then URI_MATCHER picks the case for each operation. The database comes from
 * the shared DatabaseManager that onCreate initializes with the DatabaseHelper. Inserts, updates
 * and deletes call notifyChange so that cursors registered by query can reload.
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
import com.evtenix.shopper.android.sql.Receipt;

public class ReceiptsProvider extends ContentProvider implements BaseColumns {
    private static final String DEBUG = ReceiptsProvider.class.getSimpleName();

    /**
     * Match codes from URI_MATCHER; ORDER filters receipts by their order's id instead of their
     * own _id.
     */
    private static final int RECEIPTS = 1;
    private static final int RECEIPT = 2;
    private static final int ORDER = 3;
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    public static final String DEFAULT_SORT_RECEIPT = "_id DESC";
    public static final String AUTHORITY = "com.evtenix.shopper.data.receipt";

    static {
        URI_MATCHER.addURI(AUTHORITY, "receipts", RECEIPTS);
        // Since # matches digits only, receipts/orders/7 cannot match here and is matched by the
        // ORDER pattern instead.
        URI_MATCHER.addURI(AUTHORITY, "receipts/#", RECEIPT);
        URI_MATCHER.addURI(AUTHORITY, "receipts/orders/#", ORDER);
    }

    @Override
    public boolean onCreate() {
        // Without a Context the provider reports failure; otherwise later calls rely on the
        // DatabaseManager initialized here.
        if (getContext() != null) {
            DatabaseManager.initializeInstance(DatabaseHelper.getInstance(getContext()));
            return true;
        }

        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A path without receipts fails here with Unknown Uri Path, before URI_MATCHER is
        // consulted.
        String mTableName = getTableName(uri);
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        switch (URI_MATCHER.match(uri)) {
            case RECEIPTS:
                qb.setTables(mTableName);
                break;
            case RECEIPT:
                qb.setTables(mTableName);
                qb.appendWhere("_id=");
                // For .../receipts/5 the segments are [receipts, 5], so index 1 adds _id=5, ANDed
                // by the builder with any caller selection.
                qb.appendWhere(uri.getPathSegments().get(1));
                break;
            case ORDER:
                // Joining on receipts.order_id keeps every receipt row, and the where clause below
                // restricts the result to one order.
                qb.setTables("receipts LEFT OUTER JOIN orders ON (receipts.order_id = orders.id)");
                if (TextUtils.isEmpty(sortOrder)) {
                    // The default sort names receipts._id so it refers to the receipts column
                    // within the join.
                    sortOrder = "receipts." + DEFAULT_SORT_RECEIPT;
                }
                qb.appendWhere("orders.id=");
                // For .../receipts/orders/7 the segments are [receipts, orders, 7], so index 2
                // gives orders.id=7.
                qb.appendWhere(uri.getPathSegments().get(2));
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        // If no sort order is specified use the default
        String orderBy = TextUtils.isEmpty(sortOrder) ? DEFAULT_SORT_RECEIPT : sortOrder;

        // Get the database and run the query
        SQLiteDatabase db = DatabaseManager.openDatabase();
        // Caller projection, selection and arguments pass straight to SQLite, with no grouping.
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);

        if (c == null) {
            logD("query: failed");
        } else {
            // Observes the request URI and its descendants, so a change notified on either
            // refreshes this cursor.
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return c;
    }

    /**
     * A substring check: any path containing receipts passes and maps to the one table.
     */
    private String getTableName(Uri uri) throws IllegalArgumentException {
        if (!uri.getPath().contains("receipts")) {
            throw new IllegalArgumentException("Unknown Uri Path");
        }
        return "receipts";
    }

    @Override
    public String getType(Uri uri) {
        if (!uri.getPath().contains("receipts")) {
            throw new IllegalArgumentException("Unknown Uri Path");
        }

        // Only the table and single-row codes return a type; other codes, ORDER included, throw.
        switch (URI_MATCHER.match(uri)) {
            case RECEIPTS:
                return "vnd.android.cursor.dir/vnd.com.evtenix.shopper.android.receipt";
            case RECEIPT:
                return "vnd.android.cursor.item/vnd.com.evtenix.shopper.android.receipt";
            default:
                throw new IllegalArgumentException("Unknown Uri");
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String mTableName = getTableName(uri);

        // Only the table URI accepts inserts.
        if (URI_MATCHER.match(uri) != RECEIPTS) {
            throw new IllegalArgumentException("Cannot insert into Uri: " + uri);
        }

        ContentValues initialValues;
        if (values != null) {
            // A null values argument is replaced by an empty set of values.
            initialValues = new ContentValues(values);
        } else {
            initialValues = new ContentValues();
        }

        SQLiteDatabase db = DatabaseManager.openDatabase();
        // CONFLICT_REPLACE replaces a row that clashes on a unique constraint; a result of -1
        // means failure and leads to the SQLException below.
        long rowId = db.insertWithOnConflict(mTableName, null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);

        if (rowId >= 0) {
            // The result URI is Receipt.CONTENT_URI with the new id appended, and that URI is what
            // gets notified.
            Uri mUri = ContentUris.withAppendedId(Receipt.CONTENT_URI, rowId);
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
                count = db.delete(mTableName, selection, selectionArgs);
                break;
            case RECEIPT:
                String rowId = uri.getPathSegments().get(1);
                // The path id always filters the delete; a caller selection is wrapped and ANDed,
                // e.g. _id=5 AND (paid=1).
                count = db.delete(mTableName, TextUtils.isEmpty(selection) ? "_id=" + rowId :
                        "_id=" + rowId + " AND (" + selection + ")", selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Cannot update Uri: " + uri);
        }
        // Notifies the request URI even if count is zero.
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
                // More than 19 digits overflow a long and make parseLong throw
                // NumberFormatException.
                rowId = Long.parseLong(segment);
                // The caller's selection and arguments are not used for a single-row update; only
                // the path id filters it.
                count = db.update(mTableName, values, "_id=" + rowId, null);
                break;
            }
            default: {
                throw new IllegalArgumentException("Cannot update Uri: " + uri);
            }
        }

        // rowId stays 0 for whole-table updates.
        logD("update: notifyChange() rowId: " + rowId + " uri " + uri);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    private void logD(String message) {
        Log.d(DEBUG, message);
    }
}
