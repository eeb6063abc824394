/*
 * Gives whole-table access to the sampling_reject_reason table through a ContentProvider with a
 * single URI under its own authority. Each operation checks the path with getTableName and then
 * requires the single match code, so a URI with an appended id is rejected. The database comes
 * from the shared DatabaseManager that onCreate initializes, and change notifications are sent
 * only when a Context is available.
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
import android.util.Log;

import com.evtenix.shopper.android.sql.DatabaseHelper;
import com.evtenix.shopper.android.sql.DatabaseManager;
import com.evtenix.shopper.android.sql.Instruction;

public class SamplingRejectReasonProvider extends ContentProvider implements BaseColumns {
    private static final String TAG = "SamplingRejectReasonPro";

    /**
     * The only match code; there is no single-row pattern, so every operation acts on the table
     * through selection arguments.
     */
    private static final int REJECT_REASON_CODE = 1;
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    public static final String AUTHORITY = "com.evtenix.shopper.data.rejectreasons";

    static {
        URI_MATCHER.addURI(AUTHORITY, "sampling_reject_reason", REJECT_REASON_CODE);
    }

    @Override
    public boolean onCreate() {
        // Without a Context no database is set up and the provider reports that it failed to
        // start.
        if (getContext() != null) {
            DatabaseManager.initializeInstance(DatabaseHelper.getInstance(getContext()));
            return true;
        }
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A path lacking sampling_reject_reason throws here, before the matcher check.
        String mTableName = getTableName(uri);
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        if (URI_MATCHER.match(uri) == REJECT_REASON_CODE) {
            qb.setTables(mTableName);
        } else {
            throw new IllegalArgumentException("Unknown URL " + uri);
        }

        SQLiteDatabase db = DatabaseManager.openDatabase();
        // sortOrder is passed as given, so a null value leaves the row order to SQLite.
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        if (c != null) {
            // An empty result is returned as an empty cursor.
            if (getContext() != null) {
                c.setNotificationUri(getContext().getContentResolver(), uri);
            }
            return c;
        } else {
            Log.d(TAG, "query: failed");
        }

        // Reached only when the builder returned no cursor; callers then receive null.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        if (uri.getPath().contains("sampling_reject_reason")) {
            if (URI_MATCHER.match(uri) != REJECT_REASON_CODE) {
                throw new IllegalArgumentException("Unknown URL " + uri);
            }
        }
        throw new IllegalArgumentException("Unknown Uri Path");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String mTableName = getTableName(uri);
        // Inserts must target the table URI exactly.
        if (URI_MATCHER.match(uri) != REJECT_REASON_CODE) {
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
        // CONFLICT_REPLACE replaces a row that clashes on a unique constraint; -1 signals failure
        // and leads to the SQLException below.
        long rowId = db.insertWithOnConflict(mTableName, null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);

        if (rowId >= 0) {
            // The returned URI is the request URI with the new row id appended.
            Uri mUri = ContentUris.withAppendedId(uri, rowId);
            if (getContext() != null && getContext().getContentResolver() != null) {
                getContext().getContentResolver().notifyChange(mUri, null);
            }

            return mUri;
        }

        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = DatabaseManager.openDatabase();
        String mTableName = getTableName(uri);

        int count;
        if (URI_MATCHER.match(uri) == REJECT_REASON_CODE) {
            // A null selection deletes every reason row.
            count = db.delete(mTableName, selection, selectionArgs);
        } else {
            throw new IllegalArgumentException("Cannot update Uri: " + uri);
        }

        // Notifies the request URI even when nothing was deleted.
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = DatabaseManager.openDatabase();
        String mTableName = getTableName(uri);

        int count;
        long rowId = 0;

        if (URI_MATCHER.match(uri) == REJECT_REASON_CODE) {
            // A null selection updates every row.
            count = db.update(mTableName, values, selection, selectionArgs);
        } else {
            throw new IllegalArgumentException("Cannot update Uri: " + uri);
        }

        Log.d(TAG, "update: rowId:" + rowId + " uri " + uri);
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return count;
    }

    /**
     * Accepts any path containing the table name as a substring; the exact shape is checked by
     * URI_MATCHER in each operation.
     */
    private String getTableName(Uri uri) throws IllegalArgumentException {
        if (uri.getPath().contains("sampling_reject_reason")) {
            return "sampling_reject_reason";
        }
        throw new IllegalArgumentException("Unknown Uri Path");
    }
}
