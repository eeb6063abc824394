/*
 * Owns the app's SQLite schema. onCreate builds twelve tables on first open, onUpgrade drops all
 * twelve and rebuilds them on a version rise, and deleteAll wipes them at runtime and rebuilds
 * them. Table and column names come partly from the Order, Instruction and BagsSchema constants
 * and partly from string literals, so literal columns must be kept in step by hand with any code
 * that reads them. Several tables use UNIQUE ... ON CONFLICT REPLACE, so an insert that repeats
 * the unique columns replaces the earlier row instead of failing.
 */
package com.evtenix.shopper.android.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper taking care of accessing the database
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which drops
     * every table and all local rows; lowering it makes the default onDowngrade throw when the
     * database opens.
     */
    private static final int DATABASE_VERSION = 123;
    private static final String DATABASE_NAME = "database.db";
    /**
     * Shared instance created on the first getInstance call; the public constructor still lets
     * callers build separate helpers.
     */
    private static DatabaseHelper mInstance;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Stores the application context, not the caller's context, so the cached helper doesn't keep
     * a short-lived context such as an Activity alive.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DatabaseHelper(context.getApplicationContext());
        }
        return mInstance;
    }

    //Called when the database is created for the first time
    @Override
    public void onCreate(SQLiteDatabase database) {
        // _ID is the local autoincrement key, while the order's own ID is required and UUID is
        // optional; neither is unique, so inserting the same order twice gives two rows.
        // POOL_DELIVERY_POSITION defaults to -1 when an insert leaves it out. Column names come
        // from Order, so renaming a constant's value there changes this table.
        database.execSQL("CREATE TABLE " + Order.TABLE_NAME + " (" +
            Order._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            Order.ID + " TEXT NOT NULL," +
            Order.PICKING_STATUS + " TEXT," +
            Order.DELIVERY_STATUS + " TEXT," +
            Order.TOTAL + " REAL," +
            Order.ADDRESS + " TEXT," +
            Order.BRANCH + " TEXT," +
            Order.LOGO + " TEXT," +
            Order.UNIQUE_ITEMS + " INTEGER," +
            Order.TOTAL_ITEMS + " INTEGER," +
            Order.CUSTOMER_NAME + " TEXT," +
            Order.CUSTOMER_IMAGE_URL + " TEXT," +
            Order.STORE_ADDRESS + " TEXT," +
            Order.TYPE + " TEXT," +
            Order.REJECT_ORDER_DISCLAIMER + " TEXT," +
            Order.BAGS + " TEXT," +
            Order.ORDER_BAGS + " TEXT," +
            Order.PROMISED_DELIVERY_TIME + " TEXT," +
            Order.ASAP_ORDER_INFO + " TEXT," +
            Order.SCAN_TYPE + " TEXT," +
            Order.SCAN_VALIDATION + " TEXT," +
            Order.STORE_LAT + " REAL," +
            Order.STORE_LNG + " REAL," +
            Order.REQUIRES_IDENTIFICATION + " INTEGER," +
            Order.IDENTIFICATION_REASON + " TEXT," +
            Order.STORE + " TEXT," +
            Order.UUID + " TEXT," +
            Order.CHAT_URL + " TEXT," +
            Order.CITY_MANAGER_NAME + " TEXT," +
            Order.CITY_MANAGER_PROFILE_IMAGE + " TEXT," +
            Order.ALLOWED_PAYMENT_METHODS + " TEXT," +
            Order.IS_REJECTABLE + " INTEGER," +
            Order.SHOW_LIMITED_INFO + " INTEGER," +
            Order.TOTAL_FIELD + " TEXT, " +
            Order.CAPABILITIES + " TEXT, " +
            Order.CONSIDERATIONS + " TEXT, " +
            Order.BRANCH_ID + " INTEGER," +
            Order.PICKER + " TEXT," +
            Order.DRIVER + " TEXT," +
            Order.POOL + " TEXT," +
            Order.POOL_KEY + " TEXT," +
            Order.POOL_DELIVERY_POSITION + " INTEGER DEFAULT -1," +
            Order.STORE_COLOR + " TEXT," +
            Order.CHECKOUT_TYPE + " TEXT," +
            Order.CHECKOUT_HELPER_VIEW_TYPE + " TEXT," +
            Order.CHECKOUT_INFORMATION + " TEXT," +
            Order.CHECKOUT_DEFAULT_CARD_ID + " INTEGER," +
            Order.CLIENT_LAT + " REAL," +
            Order.CLIENT_LNG + " REAL," +
            Order.CURRENCY_CODE + " TEXT," +
            Order.MULTIPLIER + " TEXT," +
            Order.SOM_CHAT_CAPABILITIES_AVAILABILITY + " INTEGER," +
            Order.SOM_CHAT_TOPICS + " TEXT," +
            Order.ORDER_KIND + " TEXT," +
            Order.REPLACEMENT_FLOW + " INTEGER," +
            Order.CHAT_ROOM_ID + " TEXT," +
            Order.CHAT_ROOM_PROVIDER + " TEXT," +
            Order.FEATURE_FLAGS + " TEXT," +
            Order.SUPPORTED_UNITS + " TEXT," +
            Order.LOYALTY + " TEXT," +
            Order.PRODUCT_SALE_RESTRICTIONS + " TEXT," +
            Order.ORDER_INFORMATION + " TEXT" +
            " );"
        );

        // _id is supplied by the caller rather than generated, and rows are tied to an order by
        // both order_id and order_uuid, which are required. Columns declared LONG get NUMERIC
        // affinity in SQLite, because LONG is not one of the type words SQLite maps to INTEGER,
        // REAL or TEXT.
        database.execSQL("CREATE TABLE products (" +
            "_id INTEGER PRIMARY KEY UNIQUE," +
            "order_id TEXT NOT NULL," +
            "order_uuid TEXT NOT NULL," +
            "local_id TEXT," +
            "status TEXT," +
            "last_updated INTEGER," +
            "category TEXT," +
            "buy_unit TEXT," +
            "user_buy_unit TEXT," +
            "unit_conversion_rate REAL," +
            "replaced_by TEXT," +
            "branch_price REAL," +
            "branch_price_currency TEXT," +
            "shopper_price REAL," +
            "shopper_price_currency TEXT," +
            "product_type TEXT," +
            "quantity_found REAL," +
            "user_quantity_found REAL," +
            "quantity REAL," +
            "user_quantity REAL," +
            "replaceable_type TEXT," +
            "free_of_charge INTEGER," +
            "product_details TEXT, " +
            "created_by TEXT, " +
            "have_alternatives TEXT, " +
            "alternatives_count LONG, " +
            "pre_refunded LONG, " +
            "display_buy_unit TEXT, " +
            "display_user_buy_unit TEXT, " +
            "sale_restriction TEXT, " +
            "UNIQUE (_id, order_id, order_uuid) ON CONFLICT REPLACE" +
            " );"
        );

        // idempotency_key is the uniqueness rule: saving a receipt again with the same key
        // replaces the old row rather than adding one. Rows with a NULL key never collide, since
        // SQLite treats NULLs as distinct in UNIQUE. processed starts at 0 unless set.
        database.execSQL("CREATE TABLE receipts (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "order_id TEXT NOT NULL," +
            "order_uuid TEXT," +
            "receipt_id TEXT," +
            "idempotency_key TEXT," +
            "total REAL," +
            "image_path TEXT," +
            "card_type INTEGER," +
            "card_name TEXT," +
            "card_id TEXT, " +
            "card_icon_set TEXT, " +
            "receipt_fields TEXT, " +
            "can_be_deleted INTEGER, " +
            "processed INTEGER DEFAULT 0," +
            "UNIQUE (idempotency_key)" +
            " ON CONFLICT REPLACE" +
            ");"
        );

        // One row per order and receipt_key; saving the same key for an order again replaces the
        // earlier field definition.
        database.execSQL("CREATE TABLE receipt_fields (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "order_id TEXT NOT NULL," +
            "receipt_key TEXT," +
            "name TEXT," +
            "label TEXT," +
            "help_text TEXT," +
            "help_images TEXT," +
            "descriptor TEXT," +
            "scan_source TEXT," +
            "UNIQUE (order_id, receipt_key)" +
            " ON CONFLICT REPLACE" +
            " );"
        );

        // No uniqueness rule, so inserting the same identifier for an order twice adds a second
        // row, and Instruction.getSamplings would return both.
        database.execSQL("CREATE TABLE " + Instruction.TABLE_NAME + " (" +
            Instruction._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            Instruction.ORDER_ID + " TEXT NOT NULL," +
            Instruction.IDENTIFIER + " TEXT," +
            Instruction.DESCRIPTION + " TEXT," +
            Instruction.TITLE + " TEXT," +
            Instruction.IMAGE_URL + " TEXT," +
            Instruction.QUANTITY + " INTEGER," +
            Instruction.STATE + " TEXT," +
            Instruction.REASON + " TEXT," +
            Instruction.REASON_TEXT + " TEXT," +
            Instruction.STOCK_UNITS + " INTEGER" +
            ");"
        );

        // Instruction.getSamplings reads reason_text from here by matching order_id, sampling_id
        // and reason together. With no uniqueness rule duplicates can exist, and only the first
        // match is used.
        database.execSQL("CREATE TABLE sampling_reject_reason (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "order_id TEXT NOT NULL," +
            "sampling_id TEXT," +
            "reason TEXT," +
            "reason_text TEXT" +
            ");"
        );

        // An issue repeats only when order UUID, order product id and message all match, and such
        // a repeat replaces the earlier row, so the same message for a product is kept once.
        database.execSQL("CREATE TABLE product_issues (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "order_id TEXT NOT NULL," +
            "order_uuid TEXT," +
            "message TEXT," +
            "product_id TEXT," +
            "order_product_id TEXT," +
            "UNIQUE (order_uuid, order_product_id, message)" +
            " ON CONFLICT REPLACE" +
            " );"
        );

        // One row per bag per order through the UNIQUE rule on order id and bag id with REPLACE;
        // quantity defaults to 0 when not supplied.
        database.execSQL("CREATE TABLE " + BagsSchema.TABLE_NAME + " (" +
                BagsSchema._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                BagsSchema.ORDER_ID + " TEXT NOT NULL," +
                BagsSchema.ORDER_UUID + " TEXT," +
                BagsSchema.BAG_ID + " TEXT," +
                BagsSchema.TYPE + " TEXT," +
                BagsSchema.SIZE + " TEXT," +
                BagsSchema.NAME + " TEXT," +
                BagsSchema.COLOR + " TEXT," +
                BagsSchema.DESCRIPTION + " TEXT," +
                BagsSchema.IMAGE_SET + " TEXT," +
                BagsSchema.QUANTITY + " INTEGER DEFAULT 0," +
                "UNIQUE (" + BagsSchema.ORDER_ID + ", " + BagsSchema.BAG_ID + ")" +
                " ON CONFLICT REPLACE" +
                " );"
        );

        // Categories, issues and the two relationship tables are linked only by matching
        // issue_category_id values; no foreign key is declared, so SQLite enforces no link between
        // them.
        database.execSQL("CREATE TABLE issue_category (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "category_id TEXT," +
                "label TEXT," +
                "issue_category_id INTEGER" +
                ");"
        );

        database.execSQL("CREATE TABLE issue (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id TEXT," +
                "type TEXT," +
                "label TEXT," +
                "url TEXT," +
                "description TEXT," +
                "definition_body TEXT," +
                "definition_type TEXT," +
                "issue_category_id INTEGER" +
                ");"
        );

        // Ties an issue category to an order by UUID and order type.
        database.execSQL("CREATE TABLE order_issue_category_relationship (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "order_uuid TEXT," +
                "order_type TEXT," +
                "issue_category_id INTEGER" +
                " );"
        );

        // Ties an issue category to a shopper id.
        database.execSQL("CREATE TABLE shopper_issue_category_relationship (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "shopper_id TEXT," +
                "issue_category_id INTEGER" +
                " );"
        );
    }

    //Called when the database needs to be upgraded
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Drops every table onCreate makes, whatever the old and new versions are, so any upgrade
        // loses all local orders, receipts and other rows. onCreate uses CREATE TABLE without IF
        // NOT EXISTS, so a table added there must also be dropped here and in deleteAll, or the
        // rebuild fails because the table already exists.
        database.execSQL("DROP TABLE IF EXISTS " + Order.TABLE_NAME);
        database.execSQL("DROP TABLE IF EXISTS products");
        database.execSQL("DROP TABLE IF EXISTS receipts");
        database.execSQL("DROP TABLE IF EXISTS receipt_fields");
        database.execSQL("DROP TABLE IF EXISTS " + Instruction.TABLE_NAME);
        database.execSQL("DROP TABLE IF EXISTS sampling_reject_reason");
        database.execSQL("DROP TABLE IF EXISTS product_issues");
        database.execSQL("DROP TABLE IF EXISTS " + BagsSchema.TABLE_NAME);
        database.execSQL("DROP TABLE IF EXISTS shopper_issue_category_relationship");
        database.execSQL("DROP TABLE IF EXISTS order_issue_category_relationship");
        database.execSQL("DROP TABLE IF EXISTS issue");
        database.execSQL("DROP TABLE IF EXISTS issue_category");
        // Rebuilds the schema inside the transaction SQLiteOpenHelper opens around onUpgrade, so
        // the drops and the rebuild commit together.
        onCreate(database);
    }

    /**
     * Clears all local data at runtime with the same drop list as onUpgrade, run in one
     * transaction, then checkpoints, compacts and rebuilds the empty tables. The finally block
     * runs the checkpoint, VACUUM and onCreate even when a drop throws.
     */
    public void deleteAll() {
        final SQLiteDatabase writableDatabase = getWritableDatabase();
        try {
            // Groups all twelve drops so they commit together.
            writableDatabase.beginTransaction();
            writableDatabase.execSQL("DROP TABLE IF EXISTS " + Order.TABLE_NAME);
            writableDatabase.execSQL("DROP TABLE IF EXISTS products");
            writableDatabase.execSQL("DROP TABLE IF EXISTS receipts");
            writableDatabase.execSQL("DROP TABLE IF EXISTS receipt_fields");
            writableDatabase.execSQL("DROP TABLE IF EXISTS " + Instruction.TABLE_NAME);
            writableDatabase.execSQL("DROP TABLE IF EXISTS sampling_reject_reason");
            writableDatabase.execSQL("DROP TABLE IF EXISTS product_issues");
            writableDatabase.execSQL("DROP TABLE IF EXISTS " + BagsSchema.TABLE_NAME);
            writableDatabase.execSQL("DROP TABLE IF EXISTS shopper_issue_category_relationship");
            writableDatabase.execSQL("DROP TABLE IF EXISTS order_issue_category_relationship");
            writableDatabase.execSQL("DROP TABLE IF EXISTS issue");
            writableDatabase.execSQL("DROP TABLE IF EXISTS issue_category");
            // Without this mark, endTransaction would roll back every drop.
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
            writableDatabase.rawQuery("PRAGMA wal_checkpoint(FULL)", null).close();
            // VACUUM cannot run inside a transaction
            if (!writableDatabase.inTransaction()) {
                // Compacts the file after the drops; the inTransaction check above skips this when
                // the calling thread still holds an outer transaction on this connection.
                writableDatabase.execSQL("VACUUM");
            }
            //recreate tables
            onCreate(writableDatabase);
        }
    }
}
