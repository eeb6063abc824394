/*
 * Serves the product_issues table, alone or joined with products and orders, through content URIs
 * keyed by product number, order text key or issue key. For each match code, query chooses the
 * tables and a fixed where term; for two uris it also forces the projection and sort order, and
 * every query runs with DISTINCT. Writes act only on product_issues. Every method validates the
 * path with getTableName and uses the database shared through DatabaseManager, which onCreate sets
 * up. Inserts, deletes and updates call notifyChange for the affected uri.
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

import com.evtenix.shopper.android.sql.DatabaseHelper;
import com.evtenix.shopper.android.sql.DatabaseManager;
import com.evtenix.shopper.android.sql.ProductIssueSchema;

public class ProductIssuesProvider extends ContentProvider implements BaseColumns{


	private static final String TAG = "ProductIssuesProvider";

	public static final String AUTHORITY = "com.evtenix.shopper.data.product-issues";

	private static final UriMatcher URI_MATCHER;
    private static final int ISSUES = 1;
    private static final int PRODUCT_ID = 2;
    private static final int ISSUE_ID = 3;
    private static final int ORDER_ID = 4;
    private static final int ORDER_DISTINCT = 5;
    public static final int ORDER_ID_PRODUCT_EXISTS = 6;

    public static final String DEFAULT_SORT_PRODUCT_ISSUES = _ID + " DESC";
    
	static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

        URI_MATCHER.addURI(ProductIssuesProvider.AUTHORITY, "product_issues", ISSUES);
        URI_MATCHER.addURI(ProductIssuesProvider.AUTHORITY, "product_issues/products/#", PRODUCT_ID);
        URI_MATCHER.addURI(ProductIssuesProvider.AUTHORITY, "product_issues/orders/*", ORDER_ID);
        URI_MATCHER.addURI(ProductIssuesProvider.AUTHORITY, "product_issues/with_product_issues/*", ORDER_DISTINCT);
        // To check the availability of a product in an order
        URI_MATCHER.addURI(ProductIssuesProvider.AUTHORITY, "product_issues/product_exist/*", ORDER_ID_PRODUCT_EXISTS);
        // UriMatcher takes the first pattern at a level that fits, in the order they were added,
        // so this catch-all is registered last; added earlier, it would capture the products,
        // orders, with_product_issues and product_exist segments.
        URI_MATCHER.addURI(ProductIssuesProvider.AUTHORITY, "product_issues/*", ISSUE_ID);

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
		// DISTINCT applies to every branch, so identical rows produced by the joins come back
		// once.
		qb.setDistinct(true);

		switch (URI_MATCHER.match(uri)) {
        case PRODUCT_ID:
        	qb.setTables("product_issues LEFT OUTER JOIN products ON (product_issues.order_product_id = products.local_id)");
        	qb.appendWhere("product_issues.order_product_id=");
        	// Segments are product_issues, products and the number, hence index 2;
        	// product_issues/products/42 adds product_issues.order_product_id=42.
        	qb.appendWhere(uri.getPathSegments().get(2));
            break;
        case ORDER_ID:
        	/*
        	 * Select the whole table product_issues for a specific order
        	 */
        	qb.setTables("product_issues LEFT OUTER JOIN orders ON (product_issues.order_uuid = orders.uuid)");
        	qb.appendWhere("product_issues.order_uuid=");
        	// The order key is text, so it is added as a quoted and escaped SQL literal: abc
        	// becomes 'abc'.
        	qb.appendWhereEscapeString(uri.getPathSegments().get(2));
        	break;
        case ORDER_ID_PRODUCT_EXISTS:
        	//We want to know if a specific product exist in a specific order
        	String []cols = {
        			  "product_issues._id"
        			, "product_issues.order_id"
        			, "product_issues.order_uuid"
        			, "product_issues.product_id"
        			, "product_issues.order_product_id"
        			, "product_issues.message"
        	};
        	// The caller's projection and sort order are replaced by these six columns and
        	// product_id DESC. Rows start from products, left-joined to their issues and orders,
        	// and are filtered by the escaped order key from segment 2.
        	projection = cols;
        	sortOrder = "product_id DESC";
        	qb.setTables("products left outer join product_issues on ( products.local_id = product_issues.order_product_id)  left outer join orders on ( product_issues.order_uuid = orders.uuid) ");
        	qb.appendWhere("product_issues.order_uuid=");
        	qb.appendWhereEscapeString(uri.getPathSegments().get(2));
        	break;
        case ORDER_DISTINCT:
        	String []projection2 = { 
        			"order_id"
        			, "order_uuid"
        			, "product_id"
        			, "order_product_id"
        	};
        	// These four id columns, combined with DISTINCT, give one row per distinct order and
        	// product pairing among the issues for the given order key.
        	projection = projection2;
        	sortOrder = "product_id DESC";
        	qb.setTables("product_issues LEFT OUTER JOIN orders ON (product_issues.order_uuid = orders.uuid)");
            qb.appendWhere("product_issues.order_uuid=");
        	qb.appendWhereEscapeString(uri.getPathSegments().get(2));
        	break;
        case ISSUES:
            // Whole table, with no join and no fixed filter.
            qb.setTables(tableName);
            break;
        default:
            throw new IllegalArgumentException("Unknown URL " + uri);
		}

		// If no sort order is specified use the default
		String orderBy;
		if (TextUtils.isEmpty(sortOrder)) {
			// Prefixed with the table name so the column refers to product_issues in the joined
			// branches, giving product_issues._id DESC.
			orderBy = "product_issues." + DEFAULT_SORT_PRODUCT_ISSUES;
		} else {
			orderBy = sortOrder;
		}
		
		// The caller's selection is ANDed with the fixed where term added above.
		Cursor cursor = qb.query(DatabaseManager.openDatabase(), projection, selection, selectionArgs, 
				  null,
		        null,
		        orderBy);

		// Tell the cursor what uri to watch, so it knows when its source data changes
		if (cursor == null) {
		    Log.w(ProductIssuesProvider.TAG, "query: Cursor was null.");
		} else {
		    cursor.setNotificationUri(getContext().getContentResolver(), uri);
		}
		return cursor;
	}

    private String getTableName(Uri uri) throws IllegalArgumentException {
        if(!uri.getPath().contains("product_issues")) {
            throw new IllegalArgumentException("Unknown Uri Path");
        }

        return "product_issues";
    }

	@Override
	public String getType(Uri uri) {
		if(!uri.getPath().contains("product_issues")) throw new IllegalArgumentException("Unknown Uri Path");
        switch (URI_MATCHER.match(uri)) {
            case ISSUES:
                return "vnd.android.cursor.dir/vnd.com.evtenix.shopper.android.productissue";
            case PRODUCT_ID:
            case ISSUE_ID:
            case ORDER_ID:
            case ORDER_DISTINCT:
            	return "vnd.android.cursor.item/vnd.com.evtenix.shopper.android.productissue";
            default:
                throw new IllegalArgumentException("Unknown Uri");
	    }
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		
		String table = getTableName(uri);
		
        // Inserts are accepted only on the bare product_issues uri.
        if (URI_MATCHER.match(uri) != ISSUES) {
            throw new IllegalArgumentException("Cannot insert into Uri: " + uri);
        }
        
        // An existing row with the same key is replaced.
        final long rowId = DatabaseManager.openDatabase()
        		.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);

        // -1 is the failure result of insertWithOnConflict. Under CONFLICT_REPLACE a clashing row
        // is removed and a new one inserted, so rowId may differ from the replaced row's.
        if (rowId == -1) {
            throw new SQLException("Failed to insert row into " + uri);
        }

		// The returned and notified uri is ProductIssueSchema.CONTENT_URI with the SQLite rowid
		// appended.
		final Uri rowUri = ContentUris.withAppendedId(ProductIssueSchema.CONTENT_URI, rowId);
	    getContext().getContentResolver().notifyChange(rowUri, null);
		
	    return rowUri;
		
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		final SQLiteDatabase db = DatabaseManager.openDatabase();

        String table = getTableName( uri );

        int delCount = 0;
        switch (URI_MATCHER.match(uri)) {
        case ISSUES:
            delCount = db.delete(table, selection, selectionArgs);
            break;
        case PRODUCT_ID:
            // Segment 2 of product_issues/products/<number>; with selection message IS NULL the
            // clause becomes order_product_id=42 AND (message IS NULL).
            String productId = uri.getPathSegments().get(2);
            // The delete filters on order_product_id, like query on the same uri.
            delCount = db.delete(table, TextUtils.isEmpty(selection)
                ? "order_product_id="+productId
                : "order_product_id="+productId+ " AND (" + selection + ")", selectionArgs);
            break;
        case ORDER_ID:
            // sqlEscapeString quotes the key and doubles any single quote inside it, so o'1
            // becomes 'o''1' and the clause reads order_uuid= 'o''1'.
            String orderId = DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(2));
            delCount = db.delete(table, TextUtils.isEmpty(selection)
                ? "order_uuid= "+orderId
                : "order_uuid= "+orderId+" AND (" + selection + ")",
                selectionArgs);
            break;
        default:
            throw new IllegalArgumentException("Cannot update Uri: " + uri);
        }
        // Notification is sent on the uri passed in, even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return delCount;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		final SQLiteDatabase db = DatabaseManager.openDatabase();
        String table = getTableName( uri );

        int updateCount = 0;
        switch (URI_MATCHER.match(uri)) {
        case ISSUES:
            updateCount = db.update(table, values, selection, selectionArgs);
            break;
        case ISSUE_ID:
            // On product_issues/<key> the key is segment 1. Because * accepts any text,
            // Long.parseLong throws NumberFormatException when the key is not a number.
            String issueId = uri.getPathSegments().get(1);
            updateCount = db.update(table, values, _ID+"=" + Long.parseLong(issueId), null);
            break;
        default:
            throw new IllegalArgumentException("Cannot update Uri: " + uri);
        }

        // Notifies on the uri passed in, even when no row changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return updateCount;
	}

}
