/*
 * Exposes the products table through content URIs for the whole table, for one row by numeric _id,
 * or for a text search inside the product_details column. query builds a DISTINCT
 * SQLiteQueryBuilder per match code. insert works only on the collection uri, while delete and
 * update work on the collection or _id uri. Each method checks the path with getTableName and uses
 * the database shared through DatabaseManager, which onCreate initializes. Writes call
 * notifyChange so watching cursors are told to refresh.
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
import android.os.Build;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import com.evtenix.shopper.android.sql.DatabaseHelper;
import com.evtenix.shopper.android.sql.DatabaseManager;
import com.evtenix.shopper.android.sql.Product;

public class ProductsProvider extends ContentProvider implements BaseColumns{

	private static final String DEBUG = ProductsProvider.class.getSimpleName();

	public static final String AUTHORITY = "com.evtenix.shopper.data.product";

	private static final UriMatcher URI_MATCHER;
    private static final int PRODUCTS = 1;
    private static final int PRODUCT_ID = 2;
    private static final int PRODUCT_NAME = 4;
    
    public static final String DEFAULT_SORT_PRODUCT = _ID + " DESC";
    
	static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(ProductsProvider.AUTHORITY, "products", PRODUCTS);
        URI_MATCHER.addURI(ProductsProvider.AUTHORITY, "products/#", PRODUCT_ID);
        URI_MATCHER.addURI(ProductsProvider.AUTHORITY, "products/*", PRODUCT_NAME);
    }
	
	@Override
	public boolean onCreate() {
		// Returns false while no Context is attached; otherwise initializes the shared
		// DatabaseManager from the DatabaseHelper singleton.
		if (getContext() != null) {
			DatabaseManager.initializeInstance(DatabaseHelper.getInstance(getContext()));
			return true;
		}
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,	String[] selectionArgs, String sortOrder) {

		String tableName = getTableName(uri);
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		// DISTINCT collapses duplicate rows in every branch.
		qb.setDistinct(true);

		switch (URI_MATCHER.match(uri)) {
        case PRODUCTS:
        	qb.setTables(tableName);
            break;
        case PRODUCT_ID:
        	qb.setTables(tableName);
            qb.appendWhere(_ID + "=");
            // products/7 adds _id=7, which the builder ANDs with the caller's selection.
            qb.appendWhere(uri.getPathSegments().get(1));
        	break;
        case PRODUCT_NAME:
        	qb.setTables(tableName);
        	// Matches the name inside the serialized product details
        	qb.appendWhere("product_details LIKE " + DatabaseUtils.sqlEscapeString("%name___%" + uri.getPathSegments().get(1) + "%_}") + " ");
        	// Above API level 19 the term ends in COLLATE NOACCENTS right after the pattern; at 19
        	// or below nothing is appended.
        	if (Build.VERSION.SDK_INT > 19)
        		qb.appendWhere("COLLATE NOACCENTS");
        	break;
        default:
            throw new IllegalArgumentException("Unknown URL " + uri);
        }
		// If no sort order is specified use the default
		String orderBy;
		if (TextUtils.isEmpty(sortOrder)) {
			// Used when the caller passes a null or empty sort order.
			orderBy = DEFAULT_SORT_PRODUCT;
		} else {
			orderBy = sortOrder;
		}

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
        // A substring test, so any path containing "products" passes; the exact pattern check is
        // left to URI_MATCHER.
        if(!uri.getPath().contains("products")) {
            throw new IllegalArgumentException("Unknown Uri Path");
        }

        return "products";
    }

	@Override
	public String getType(Uri uri) {
		if(!uri.getPath().contains("products")) throw new IllegalArgumentException("Unknown Uri Path");
        switch (URI_MATCHER.match(uri)) {
            case PRODUCTS:
                return "vnd.android.cursor.dir/vnd.com.evtenix.shopper.android.product";
            case PRODUCT_ID:
            	return "vnd.android.cursor.item/vnd.com.evtenix.shopper.android.product";
            default:
                throw new IllegalArgumentException("Unknown Uri");
	    }
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {

		String table = getTableName(uri);

        // Inserts are accepted only on the bare products uri.
        if (URI_MATCHER.match(uri) != PRODUCTS) {
            throw new IllegalArgumentException("Cannot insert into Uri: " + uri);
        }
        // A null argument becomes an empty set of values before inserting.
        ContentValues initialValues = (values != null) ? new ContentValues(values) : new ContentValues();
        // An existing row with the same key is replaced.
        long rowId = DatabaseManager.openDatabase().insertWithOnConflict(table, null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);

        // -1 is the failure result of insertWithOnConflict and becomes an SQLException.
        if (rowId == -1) {
            throw new SQLException("Failed to insert row into " + uri);
        }

		// The returned uri is Product.CONTENT_URI with the SQLite rowid appended; that uri, not
		// the one passed in, is notified.
		Uri rowUri = ContentUris.withAppendedId(Product.CONTENT_URI, rowId);
	    getContext().getContentResolver().notifyChange(rowUri, null);
		
	    return rowUri;
		
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		final SQLiteDatabase db = DatabaseManager.openDatabase();

        String table = getTableName( uri );

        int delCount = 0;
        switch (URI_MATCHER.match(uri)) {
        case PRODUCTS:
            delCount = db.delete(table, selection, selectionArgs);
            break;
        case PRODUCT_ID:
            String productId = uri.getPathSegments().get(1);
            delCount = db.delete(table, TextUtils.isEmpty(selection)
                ? _ID+"="+productId
                : _ID+"="+productId+ " AND (" + selection + ")", selectionArgs);
            break;
        default:
            throw new IllegalArgumentException("Cannot update Uri: " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return delCount;

	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		final SQLiteDatabase db = DatabaseManager.openDatabase();
        String table = getTableName( uri );
        int updateCount = 0;
        // Stays 0 on the collection uri and is used only in the log line below.
        long rowId = 0;

        switch (URI_MATCHER.match(uri)) {
        case PRODUCTS:
            updateCount = db.update(table, values, selection, selectionArgs);
            break;
        case PRODUCT_ID:
            // The # pattern admits only digits, so parseLong receives a number, though a value
            // beyond the long range still throws NumberFormatException.
            rowId = Long.parseLong(uri.getPathSegments().get(1));
            // Only _id filters the row here; selection and its arguments are not applied on this
            // uri.
            updateCount = db.update(table, values, _ID + "=" + rowId, null);
            break;
        default:
            throw new IllegalArgumentException("Cannot update Uri: " + uri);
        }

        logD("update: notifyChange() rowId: " + rowId + " uri " + uri);
        // Notifies on the uri passed in, even when no row changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return updateCount;
	}

    private void logD(String msg) {
        Log.d(DEBUG, msg);
    }
}
