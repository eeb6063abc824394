/*
 * Serves the instructions SQLite table as a content provider for three URI patterns: the whole
 * table, one row by _id, and the instructions of one order by order id, joined with orders. Each
 * call maps the URI to the table through getTableName(), switches on the URI_MATCHER code and
 * opens the database through DatabaseManager, which onCreate() sets up. After a write it notifies
 * observers. Queries accept all three patterns, deletes and updates accept the table or a single
 * row, and inserts accept only the whole table.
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
import com.evtenix.shopper.android.sql.Instruction;

import java.util.Arrays;

/**
 * A content provider class for Instructions.
 */
public class InstructionsProvider extends ContentProvider implements BaseColumns {

    private static final String TAG = "InstructionsProvider";

    /**
     * Holds the class's simple name, which is the same text as TAG, and is used only by logD().
     */
    private static final String DEBUG = InstructionsProvider.class.getSimpleName();

    /**
     * The authority of the instructions provider.
     */
    public static final String AUTHORITY = "com.evtenix.shopper.data.instruction";

    /**
     * The default sort order for this table
     */
    public static final String DEFAULT_SORT_PRODUCT = "_id DESC";

    private static final int INSTRUCTIONS = 1;
    private static final int INSTRUCTION = 2;
    private static final int ORDER = 3;

    /**
     * The content URI matcher.
     */
    private static final UriMatcher URI_MATCHER;

    //static initializer
    static {
        // match() returns -1 for URIs that fit no pattern, which each switch sends to its default
        // branch.
        URI_MATCHER = new UriMatcher(-1);
        URI_MATCHER.addURI(AUTHORITY, "instructions", INSTRUCTIONS);
        // The two numeric patterns differ in segment count: instructions/5 has two segments,
        // instructions/orders/7 has three.
        URI_MATCHER.addURI(AUTHORITY, "instructions/#", INSTRUCTION);
        URI_MATCHER.addURI(AUTHORITY, "instructions/orders/#", ORDER);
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
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortProduct) {

        // Logs every argument; Arrays.toString prints null for an absent array.
        Log.d(TAG, "query() called with: uri = [" + uri + "], projection = [" + Arrays.toString(projection) + "], selection = [" + selection + "], selectionArgs = [" + Arrays.toString(selectionArgs) + "], sortProduct = [" + sortProduct + "]");

        // Runs before matching, so a path without instructions throws "Unknown Uri Path" first.
        final String table = getTableName(uri);
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setDistinct(true);

        switch (URI_MATCHER.match(uri)) {

            case ORDER:
                qb.setTables("instructions LEFT OUTER JOIN orders ON (instructions.order_id = orders.id)");
                // For instructions/orders/7 the segments are instructions, orders and 7, so index
                // 2 yields the unquoted clause orders.id=7.
                qb.appendWhere("orders.id=");
                qb.appendWhere(uri.getPathSegments().get(2));

                break;
            case INSTRUCTIONS:
                qb.setTables(table);
                break;
            case INSTRUCTION:
                qb.setTables(table);
                qb.appendWhere("_id=");
                // For instructions/5, segment 1 yields _id=5.
                qb.appendWhere(uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }

        // If no sort order is specified use the default
        String orderBy;
        if (TextUtils.isEmpty(sortProduct)) {
            // match() runs again here. Only the joined order query qualifies the default as
            // instructions._id DESC, while single-table queries use a plain _id DESC.
            orderBy = URI_MATCHER.match(uri) == ORDER ? table + "." + DEFAULT_SORT_PRODUCT : DEFAULT_SORT_PRODUCT;
        } else {
            orderBy = sortProduct;
        }

        SQLiteDatabase mDB = DatabaseManager.openDatabase();
        Cursor c = qb.query(mDB, projection, selection, selectionArgs, null, null, orderBy);
        if (c == null) {
            // A null cursor is only logged and is returned as is.
            logD("query: failed");

        } else {
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return c;
    }

    /**
     * Get the table name for the uri
     */
    private String getTableName(Uri uri) throws IllegalArgumentException {
        String tableName;
        // Any path containing instructions maps to this table; matching the exact pattern is left
        // to URI_MATCHER.
        if (!uri.getPath().contains("instructions"))
            throw new IllegalArgumentException("Unknown Uri Path");

        tableName = "instructions";
        return tableName;
    }

    @Override
    public String getType(Uri uri) {
        if (!uri.getPath().contains("instructions"))
            throw new IllegalArgumentException("Unknown Uri Path");

        // A single row gets the item MIME type and the table gets the dir type. Order URIs have no
        // case here and throw, like unknown ones.
        switch (URI_MATCHER.match(uri)) {
            case INSTRUCTIONS:
                return "vnd.android.cursor.dir/vnd.com.evtenix.shopper.android.instructions";
            case INSTRUCTION:
                return "vnd.android.cursor.item/vnd.com.evtenix.shopper.android.instructions";
            default:
                throw new IllegalArgumentException("Unknown Uri");
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {

        final String table = getTableName(uri);
        int count = URI_MATCHER.match(uri);
        if (count == INSTRUCTIONS) {

            ContentValues values;
            // The insert uses a copy of the caller's values, or an empty set when none were given.
            if (initialValues != null) {
                values = new ContentValues(initialValues);
            } else {
                values = new ContentValues();
            }

            SQLiteDatabase mDB = DatabaseManager.openDatabase();

            // A row that clashes on a unique constraint is replaced rather than rejected; a
            // negative id means the insert failed.
            long rowID = mDB.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (rowID < 0) {
                throw new SQLException("Failed to insert row into " + uri);
            }

            // The new id is appended to Instruction.CONTENT_URI, so id 12 adds /12, and that URI
            // is the one notified.
            Uri retUri = ContentUris.withAppendedId(Instruction.CONTENT_URI, rowID);

            getContext().getContentResolver().notifyChange(retUri, null);
            return retUri;

        } else {
            throw new IllegalArgumentException("Cannot insert into Uri: " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        SQLiteDatabase mDB = DatabaseManager.openDatabase();

        final String table = getTableName(uri);

        int uriType = URI_MATCHER.match(uri);
        int count;
        switch (uriType) {
            case INSTRUCTIONS:
                count = mDB.delete(table, where, whereArgs);
                break;
            case INSTRUCTION:
                // The id from the path is ANDed with any caller clause, as in _id=5 AND (done=?),
                // and whereArgs bind only the caller's placeholders. Order URIs fall to the
                // default branch and throw.
                String rowId = uri.getPathSegments().get(1);
                count = mDB.delete(table,
                        TextUtils.isEmpty(where) ?
                                "_id=" + rowId
                                : "_id=" + rowId + " AND (" + where + ")",
                        whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Cannot update Uri: " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {

        Log.d(TAG, "update() called with: uri = [" + uri + "], values = [" + values + "], selection = [" + where + "], selectionArgs = [" + Arrays.toString(whereArgs) + "]");

        SQLiteDatabase mDB = DatabaseManager.openDatabase();
        final String table = getTableName(uri);
        int count;
        // Stays 0 for whole-table updates and is used only in the log line below.
        long rowId = 0;

        int uriType = URI_MATCHER.match(uri);
        switch (uriType) {
            case INSTRUCTIONS:
                count = mDB.update(table, values, where, whereArgs);
                break;
            case INSTRUCTION:
                // '#' guarantees digits, so parseLong throws only when the number does not fit in
                // a long; for a single row the caller's where and whereArgs are ignored.
                rowId = Long.parseLong(uri.getPathSegments().get(1));
                count = mDB.update(table, values, "_id=" + rowId, null);
                break;
            default:
                throw new IllegalArgumentException("Cannot update Uri: " + uri);
        }

        logD("update: notifyChange() rowId: " + rowId + " uri " + uri + " count:" + count);

        // Notifies the request URI even when no row changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Writes a debug entry under the DEBUG tag.
     */
    private void logD(String message) {
        Log.d(DEBUG, message);
    }
}
