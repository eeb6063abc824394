package com.evtenix.shopper.android.data.providers.issues;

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
import android.text.TextUtils;
import android.util.Log;

import com.evtenix.shopper.android.sql.DatabaseHelper;
import com.evtenix.shopper.android.sql.DatabaseManager;

public class IssuesProvider extends ContentProvider {
    private static final String TAG = "IssuesProvider";
    public static final String AUTHORITY = "com.evtenix.shopper.data.issues";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
            + "/issue");
    /**
     * Codes returned by URI_MATCHER: ISSUES for the collection path, ISSUE for a single-row path.
     */
    public static final int ISSUES = 1;
    public static final int ISSUE = 2;

    private static final UriMatcher URI_MATCHER;

    public static final String DEFAULT_SORT_ORDER = "_id ASC";

    public static final String CONTENT_CURSOR_TYPE =
            "vnd.android.cursor.dir/vnd.com.evtenix.shopper.android.issues";

    public static final String CONTENT_ITEM_TYPE =
            "vnd.android.cursor.item/vnd.com.evtenix.shopper.android.issues";

    static {
        // NO_MATCH makes unknown URIs return -1, which falls into the default branches and throws.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "issue", ISSUES);
        // "*" matches any one path segment, so issue/abc also matches ISSUE. Only update requires
        // the segment to be numeric.
        URI_MATCHER.addURI(AUTHORITY, "issue/*", ISSUE);
    }

    @Override
    public boolean onCreate() {
        // Returns false without initializing the database when there is no context, and later
        // calls would then fail when opening it.
        if (getContext() != null) {
            DatabaseManager.initializeInstance(DatabaseHelper.getInstance(getContext()));
            return true;
        }
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Runs before matching, so a path without "issue" fails here with "Unknown Uri Path"
        // rather than "Unknown URL".
        final String tableName = getTableName(uri);
        final String id;
        final SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        switch (URI_MATCHER.match(uri)) {
            case ISSUES:
                qb.setTables(tableName);
                break;
            case ISSUE:
                qb.setTables(tableName);
                // The id segment is added as a quoted, escaped literal, e.g. issue/7 gives
                // _id='7'. Quotes inside the segment stay within the literal. This clause is ANDed
                // with any caller selection.
                qb.appendWhere("_id=");
                id = uri.getPathSegments().get(1);
                qb.appendWhereEscapeString(id);
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }

        final String orderBy;
        // A null or empty sortOrder falls back to ascending _id.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = DEFAULT_SORT_ORDER;
        } else {
            orderBy = sortOrder;
        }

        final SQLiteDatabase db = DatabaseManager.openDatabase();
        if (db == null) {
            throw new NullPointerException("sqLiteOpenHelper must not be null");
        }
        final Cursor ret = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);

        if (ret == null) {
            Log.e(TAG, "query failed");
        } else {
            // Lets the insert, update and delete notifications below reach this cursor's
            // observers.
            ret.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return ret;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        Log.d(TAG, "insert() called with: uri = [" + uri + "], initialValues = [" + initialValues + "]");
        final String tableName = getTableName(uri);
        long rowID;
        final ContentValues values;
        // Only the collection URI accepts inserts. A row URI is rejected because the row id comes
        // from the insert itself.
        if (URI_MATCHER.match(uri) != ISSUES) {
            throw new IllegalArgumentException("Cannot insert into Uri: " + uri);
        }

        if (initialValues != null) {
            // Copies the caller's values, and a null argument becomes an empty set, so the
            // caller's object is never handed to the database.
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }

        final SQLiteDatabase db = DatabaseManager.openDatabase();
        if (db == null) {
            throw new NullPointerException("sqLiteOpenHelper must not be null");
        }
        // CONFLICT_REPLACE deletes any existing row that clashes on a unique or primary key and
        // inserts the new one, so re-inserting an issue with the same key overwrites it.
        rowID = db.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);

        // insertWithOnConflict returns -1 on failure, which is turned into a thrown SQLException.
        if (rowID < 0) {
            throw new SQLException("Failed to insert row into " + uri);
        }

        final Uri issueUri = ContentUris.withAppendedId(CONTENT_URI, rowID);
        getContext().getContentResolver().notifyChange(issueUri, null);
        return issueUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = DatabaseManager.openDatabase();
        if (db == null) {
            throw new NullPointerException("sqLiteOpenHelper must not be null");
        }
        final String tableName = getTableName(uri);
        int count;
        String finalWhere;
        String id;

        switch (URI_MATCHER.match(uri)) {
            case ISSUES:
                // With a null selection, every row in the table is deleted.
                count = db.delete(tableName, selection,
                        selectionArgs);
                break;
            case ISSUE:
                id = uri.getPathSegments().get(1);
                // The id is escaped as a literal. Any caller selection is wrapped in parentheses
                // and ANDed, so it narrows the row and cannot widen it. selectionArgs still bind
                // to the placeholders in that selection.
                finalWhere = "_id=" + DatabaseUtils.sqlEscapeString(id);

                if (!TextUtils.isEmpty(selection)) {
                    finalWhere += " AND (" + selection + ")";
                }

                count = db.delete(tableName, finalWhere, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Cannot update Uri: " + uri);
        }

        // Notifies even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        final SQLiteDatabase db = DatabaseManager.openDatabase();
        if (db == null) {
            throw new NullPointerException("sqLiteOpenHelper must not be null");
        }
        final String tableName = getTableName(uri);
        int count;
        String finalWhere;
        long id = 0;

        switch (URI_MATCHER.match(uri)) {
            case ISSUES:
                count = db.update(tableName, values, selection, selectionArgs);
                break;
            case ISSUE:
                // A non-numeric segment throws NumberFormatException here. For row updates the
                // caller's selection and selectionArgs are not applied.
                id = Long.parseLong(uri.getPathSegments().get(1));
                finalWhere = "_id=" + id;
                count = db.update(tableName, values, finalWhere, null);
                break;
            default:
                throw new IllegalArgumentException("Cannot update Uri: " + uri);
        }
        // id remains 0 in this log for collection updates.
        Log.d(TAG, "update: notifyChange() rowId: " + id + " uri " + uri);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    private String getTableName(Uri uri) throws IllegalArgumentException {
        // A null path throws here, before any matching.
        final String path = uri.getPath();
        if (path == null) {
            throw new NullPointerException("Uri path is null");
        }
        final String tableName;
        // Any path containing "issue" maps to the one table named "issue". URI_MATCHER decides
        // which of those paths are actually accepted.
        if (path.contains("issue")) {
            tableName = "issue";
        } else {
            throw new IllegalArgumentException("Unknown Uri Path");
        }
        return tableName;
    }

    @Override
    public String getType(Uri uri) {
        final String path = uri.getPath();
        if (path == null) {
            throw new NullPointerException("Uri path is null");
        }
        String contentType;
        // Returns the dir MIME type for the collection and the item type for one row.
        if (path.contains("issue")) {
            switch (URI_MATCHER.match(uri)) {
                case ISSUES:
                    contentType = CONTENT_CURSOR_TYPE;
                    break;
                case ISSUE:
                    contentType = CONTENT_ITEM_TYPE;
                    break;
                default:
                    throw new IllegalArgumentException("Unknown Uri");
            }
        } else {
            throw new IllegalArgumentException("Unknown Uri Path");
        }
        return contentType;
    }
}
