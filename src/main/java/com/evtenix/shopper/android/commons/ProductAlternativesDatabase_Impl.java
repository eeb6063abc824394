/*
 * Opens and checks a Room SQLite database with a single table, product_alternative, and hands out
 * its one DAO. createOpenHelper wires a RoomOpenHelper delegate into the platform open helper, and
 * that delegate creates, drops, opens and validates the schema at version 11.
 * createInvalidationTracker registers the table so observers hear about writes. clearAllTables
 * wipes the table in a transaction and then compacts the file. alternativeProductsDao lazily
 * builds one shared DAO bound to this database.
 */
package com.evtenix.shopper.android.commons;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evtenix.shopper.data.local.database.AlternativeProductsDao;
import com.evtenix.shopper.data.local.database.AlternativeProductsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ProductAlternativesDatabase_Impl extends ProductAlternativesDatabase {
  /**
   * Volatile so the unsynchronized fast-path read in alternativeProductsDao sees a DAO that
   * another thread has fully built.
   */
  private volatile AlternativeProductsDao _alternativeProductsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 11 passed to the delegate is the schema version, and RoomOpenHelper runs migrations
    // against it when the file on disk is older. The two hash strings after the delegate are
    // compared with the row stored in room_master_table to detect a schema change that no
    // migration handled.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each NOT NULL here must match a notNull=true entry in onValidateSchema, or validation
        // fails on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_alternative` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_id` TEXT NOT NULL, `original_product_id` INTEGER, `alternative_id` TEXT NOT NULL, `original_product_type` TEXT, `product_details_id` INTEGER, `product_details_name` TEXT NOT NULL, `product_brand` TEXT, `product_details_package` TEXT, `product_details_category` TEXT, `product_details_img_url` TEXT, `product_details_scanned_bar_code` TEXT, `requester` TEXT, `branch_price_amount_value` REAL, `branch_price_amount_currency` TEXT, `shopper_price_amount_value` REAL, `shopper_price_amount_currency` TEXT, `unit_conversion_rate` REAL, `quantity` REAL, `user_quantity` REAL, `custom_request` TEXT, `selected` INTEGER NOT NULL, `shopper_selected` INTEGER NOT NULL, `price_per_buy_unit_value` REAL, `price_per_buy_unit_currency` TEXT, `customer_selected_quantity` REAL, `supported_buy_unit` TEXT, `supported_user_buy_unit` TEXT, `sale_restriction` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash that Room reads back on open. INSERT OR REPLACE keeps
        // it to a single row across recreations.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6355148f70d6aeb4d6278b5bc7281f94')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `product_alternative`");
        // Callbacks are only notified after the drop, so they can rebuild or reseed data lost in a
        // destructive migration.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before user callbacks run, so any query
        // those callbacks make goes through an initialized database and tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before migrating. With no FTS tables in this schema it
        // finds nothing to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 29 matches the 29 columns put below. Each Column gives name, SQL type, notNull,
        // primary-key position (1 only for id, 0 otherwise), default value and origin.
        final HashMap<String, TableInfo.Column> _columnsProductAlternative = new HashMap<String, TableInfo.Column>(29);
        _columnsProductAlternative.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("original_product_id", new TableInfo.Column("original_product_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("alternative_id", new TableInfo.Column("alternative_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("original_product_type", new TableInfo.Column("original_product_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("product_details_id", new TableInfo.Column("product_details_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("product_details_name", new TableInfo.Column("product_details_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("product_brand", new TableInfo.Column("product_brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("product_details_package", new TableInfo.Column("product_details_package", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("product_details_category", new TableInfo.Column("product_details_category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("product_details_img_url", new TableInfo.Column("product_details_img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("product_details_scanned_bar_code", new TableInfo.Column("product_details_scanned_bar_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("requester", new TableInfo.Column("requester", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("branch_price_amount_value", new TableInfo.Column("branch_price_amount_value", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("branch_price_amount_currency", new TableInfo.Column("branch_price_amount_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("shopper_price_amount_value", new TableInfo.Column("shopper_price_amount_value", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("shopper_price_amount_currency", new TableInfo.Column("shopper_price_amount_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("unit_conversion_rate", new TableInfo.Column("unit_conversion_rate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("quantity", new TableInfo.Column("quantity", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("user_quantity", new TableInfo.Column("user_quantity", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("custom_request", new TableInfo.Column("custom_request", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("shopper_selected", new TableInfo.Column("shopper_selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("price_per_buy_unit_value", new TableInfo.Column("price_per_buy_unit_value", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("price_per_buy_unit_currency", new TableInfo.Column("price_per_buy_unit_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("customer_selected_quantity", new TableInfo.Column("customer_selected_quantity", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("supported_buy_unit", new TableInfo.Column("supported_buy_unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("supported_user_buy_unit", new TableInfo.Column("supported_user_buy_unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAlternative.put("sale_restriction", new TableInfo.Column("sale_restriction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean the table on disk must also have none, or equals
        // fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductAlternative = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductAlternative = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductAlternative = new TableInfo("product_alternative", _columnsProductAlternative, _foreignKeysProductAlternative, _indicesProductAlternative);
        final TableInfo _existingProductAlternative = TableInfo.read(_db, "product_alternative");
        // Any difference in columns, types, nullability, keys or indices makes this false. The
        // message then prints both definitions so a broken migration can be diagnosed.
        if (!_infoProductAlternative.equals(_existingProductAlternative)) {
          return new RoomOpenHelper.ValidationResult(false, "product_alternative(com.evtenix.shopper.data.local.database.ProductAlternativeEntity).\n"
                  + " Expected:\n" + _infoProductAlternative + "\n"
                  + " Found:\n" + _existingProductAlternative);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6355148f70d6aeb4d6278b5bc7281f94", "731d5431e6114b7b87e565a4811a0f96");
    // Room's configuration supplies the context and file name. The callback built above is what
    // the helper calls during create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are tracked, so only writes to product_alternative fire
    // invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "product_alternative");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and VACUUM below do blocking disk
    // work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction so it either removes all rows or none.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `product_alternative`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when the delete throws, so the transaction is always closed before the
      // checkpoint.
      super.endTransaction();
      // A FULL checkpoint copies WAL contents into the main file first, so the following VACUUM
      // can reclaim the freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If this call was nested in an outer
      // transaction, endTransaction leaves that one open and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AlternativeProductsDao alternativeProductsDao() {
    // Double-checked locking: the unlocked read avoids synchronizing once the DAO exists, and the
    // second check under the lock stops two threads from each building one.
    if (_alternativeProductsDao != null) {
      return _alternativeProductsDao;
    } else {
      synchronized(this) {
        if(_alternativeProductsDao == null) {
          _alternativeProductsDao = new AlternativeProductsDao_Impl(this);
        }
        return _alternativeProductsDao;
      }
    }
  }
}
