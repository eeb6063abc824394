/*
 * Exposes the orders table through content URIs. A bare orders path addresses the whole table, and
 * orders/<number> addresses one order; the static URI_MATCHER tells them apart. Every operation
 * first checks the path with getTableName, then branches on the match code and runs against the
 * database handed out by DatabaseManager, which onCreate initializes. Queries register their uri
 * for change notification, and insert, delete and update call notifyChange so cursors watching
 * those uris are told their data changed.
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
import com.evtenix.shopper.android.sql.Order;

public class OrdersProvider extends ContentProvider implements BaseColumns{
	
	private static final String DEBUG = OrdersProvider.class.getSimpleName(); 

	public static final String AUTHORITY = "com.evtenix.shopper.data.order";

	/**
	 * Maps incoming uris to the codes below; # only matches a segment made of digits, so
	 * orders/abc yields NO_MATCH and is rejected by each switch.
	 */
	private static final UriMatcher URI_MATCHER;
    private static final int ORDERS = 1;
    private static final int ORDER = 2;
    private static final int ORDERS_TASKS = 3;
    
    /**
     * Newest _id first; used whenever a query passes a null or empty sort order.
     */
    public static final String DEFAULT_SORT_ORDER = _ID + " DESC";
    
	static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(OrdersProvider.AUTHORITY, "orders", ORDERS);
        URI_MATCHER.addURI(OrdersProvider.AUTHORITY, "orders/#", ORDER);
    }
	
	@Override
	public boolean onCreate() {
		// Returns false while no Context is attached; otherwise the shared DatabaseManager is set
		// up from the DatabaseHelper singleton before any other method opens the database.
		if (getContext() != null) {
			DatabaseManager.initializeInstance(DatabaseHelper.getInstance(getContext()));
			return true;
		}
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,	String[] selectionArgs, String sortOrder) {

		// Throws for any path without "orders" before the matcher is consulted.
		String tableName = getTableName(uri);
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		
		switch (URI_MATCHER.match(uri)) {
        case ORDERS:
        	qb.setTables(tableName);
            break;
        case ORDER:
        	qb.setTables(tableName);
            // The id comes from path segment 1, so orders/17 adds id=17, which the builder ANDs
            // with any caller selection.
            qb.appendWhere("id=");
            qb.appendWhere(uri.getPathSegments().get(1));
        	break;
        default:
            throw new IllegalArgumentException("Unknown URL " + uri);
		}

		// If no sort order is specified use the default
		String orderBy;
		if (TextUtils.isEmpty(sortOrder)) {
			orderBy = OrdersProvider.DEFAULT_SORT_ORDER;
		} else {
			orderBy = sortOrder;
		}
		
		// No grouping or having; the caller's projection, selection and arguments pass straight
		// through to the builder.
		Cursor cursor = qb.query(DatabaseManager.openDatabase(), projection, selection, selectionArgs, null, null, orderBy);

		// Tell the cursor what uri to watch, so it knows when its source data changes
		if (cursor == null) {
		    logD("query: failed");
		} else {
		    cursor.setNotificationUri(getContext().getContentResolver(), uri);
		}
		return cursor;
	}

    private String getTableName(Uri uri) throws IllegalArgumentException {
        // A substring test, so any path containing "orders" passes here; the exact pattern check
        // is left to URI_MATCHER.
        if(!uri.getPath().contains("orders")) {
            throw new IllegalArgumentException("Unknown Uri Path");
        }

        return "orders";
    }

	@Override
	public String getType(Uri uri) {
		if(!uri.getPath().contains("orders")) throw new IllegalArgumentException("Unknown Uri Path");
        switch (URI_MATCHER.match(uri)) {
            case ORDERS:
                return "vnd.android.cursor.dir/vnd.com.evtenix.shopper.android.order";
            case ORDER:
            	return "vnd.android.cursor.item/vnd.com.evtenix.shopper.android.order";
            default:
                throw new IllegalArgumentException("Unknown Uri");
	    }
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		
		String table = getTableName(uri);
		
        // Inserts are accepted only on the collection uri, never on orders/<id>.
        if (URI_MATCHER.match(uri) != ORDERS) {
            throw new IllegalArgumentException("Cannot insert into Uri: " + uri);
        }
        // A null argument becomes an empty set; this copy is what gets inserted and read back for
        // the id below.
        ContentValues initialValues = (values != null) ? new ContentValues(values) : new ContentValues();
        // An existing row with the same key is replaced.
        long rowId = DatabaseManager.openDatabase().insertWithOnConflict(table, null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);

        // insertWithOnConflict returns -1 on failure, which becomes an SQLException here.
        if (rowId < 0) {
            throw new SQLException("Failed to insert row into " + uri);
        }

		// The returned uri uses the "id" column that single-order queries filter on, falling back
		// to the SQLite rowid when no id was given.
		Long orderId = initialValues.getAsLong("id");
		Uri rowUri = ContentUris.withAppendedId(Order.CONTENT_URI, orderId != null ? orderId : rowId);
	    // Notifies on the new row's uri rather than on the uri passed in.
	    getContext().getContentResolver().notifyChange(rowUri, null);
		
	    return rowUri;
		
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		final SQLiteDatabase db = DatabaseManager.openDatabase();

        String table = getTableName( uri );

        int delCount = 0;
        switch (URI_MATCHER.match(uri)) {
        case ORDERS:
            delCount = db.delete(table, selection, selectionArgs);
            break;
        case ORDER:
            String orderId = uri.getPathSegments().get(1);
            // With path orders/17 and selection status=2 the clause becomes id=17 AND (status=2);
            // selectionArgs still bind to placeholders inside the caller's selection.
            delCount = db.delete(
                table,
                TextUtils.isEmpty(selection)?
                "id="+orderId
                :"id=" + orderId + " AND (" + selection + ")",
                selectionArgs);
            break;
        default:
            throw new IllegalArgumentException("Cannot update Uri: " + uri);
        }
        // Notification is sent even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return delCount;

	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		final SQLiteDatabase db = DatabaseManager.openDatabase();
        String table = getTableName( uri );

        int updateCount = 0;
        switch (URI_MATCHER.match(uri)) {
        case ORDERS:
            updateCount = db.update(table, values, selection, selectionArgs);
            break;
        case ORDER:
            String orderId = uri.getPathSegments().get(1);
            // Only the id from path segment 1 filters the row; selection and its arguments are not
            // applied on this uri.
            updateCount = db.update(table, values, "id="+orderId, null);
            break;
        default:
            throw new IllegalArgumentException("Cannot update Uri: " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);
        return updateCount;
	}
	
	private void logD(String msg) {
	    Log.d(DEBUG, msg);
	}

}
