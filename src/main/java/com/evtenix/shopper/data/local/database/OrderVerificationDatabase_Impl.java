package com.evtenix.shopper.data.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evtenix.shopper.data.local.database.room.dao.OrderVerificationDao;
import com.evtenix.shopper.data.local.database.room.dao.OrderVerificationDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for order verification: the special items resolution log and the signature and
 * date verification rows that OrderVerificationDao reads and writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderVerificationDatabase_Impl extends OrderVerificationDatabase {
  private volatile OrderVerificationDao _orderVerificationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `special_items_resolution_log_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_uuid` TEXT NOT NULL, `product_id` TEXT NOT NULL, `resolution` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `orders_signatures` (`orderUuid` TEXT NOT NULL, `orderId` TEXT NOT NULL, `content` TEXT NOT NULL, `retries` INTEGER NOT NULL, `uploadedSuccessfully` INTEGER NOT NULL, PRIMARY KEY(`orderUuid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `orders_date_verifications` (`orderUuid` TEXT NOT NULL, `orderId` TEXT NOT NULL, `content` TEXT NOT NULL, `status` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`orderUuid`, `orderId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '84abefd48f7cf00a77260b8770337e47')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `special_items_resolution_log_detail`");
        _db.execSQL("DROP TABLE IF EXISTS `orders_signatures`");
        _db.execSQL("DROP TABLE IF EXISTS `orders_date_verifications`");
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSpecialItemsResolutionLogDetail = new HashMap<String, TableInfo.Column>(4);
        _columnsSpecialItemsResolutionLogDetail.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecialItemsResolutionLogDetail.put("order_uuid", new TableInfo.Column("order_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecialItemsResolutionLogDetail.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecialItemsResolutionLogDetail.put("resolution", new TableInfo.Column("resolution", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpecialItemsResolutionLogDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpecialItemsResolutionLogDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpecialItemsResolutionLogDetail = new TableInfo("special_items_resolution_log_detail", _columnsSpecialItemsResolutionLogDetail, _foreignKeysSpecialItemsResolutionLogDetail, _indicesSpecialItemsResolutionLogDetail);
        final TableInfo _existingSpecialItemsResolutionLogDetail = TableInfo.read(_db, "special_items_resolution_log_detail");
        if (! _infoSpecialItemsResolutionLogDetail.equals(_existingSpecialItemsResolutionLogDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "special_items_resolution_log_detail(com.evtenix.shopper.data.local.database.SpecialItemsResolutionLogDetail).\n"
                  + " Expected:\n" + _infoSpecialItemsResolutionLogDetail + "\n"
                  + " Found:\n" + _existingSpecialItemsResolutionLogDetail);
        }

        final HashMap<String, TableInfo.Column> _columnsOrdersSignatures = new HashMap<String, TableInfo.Column>(5);
        _columnsOrdersSignatures.put("orderUuid", new TableInfo.Column("orderUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersSignatures.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersSignatures.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersSignatures.put("retries", new TableInfo.Column("retries", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersSignatures.put("uploadedSuccessfully", new TableInfo.Column("uploadedSuccessfully", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrdersSignatures = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrdersSignatures = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrdersSignatures = new TableInfo("orders_signatures", _columnsOrdersSignatures, _foreignKeysOrdersSignatures, _indicesOrdersSignatures);
        final TableInfo _existingOrdersSignatures = TableInfo.read(_db, "orders_signatures");
        if (! _infoOrdersSignatures.equals(_existingOrdersSignatures)) {
          return new RoomOpenHelper.ValidationResult(false, "orders_signatures(com.evtenix.shopper.data.local.entities.SignatureEntity).\n"
                  + " Expected:\n" + _infoOrdersSignatures + "\n"
                  + " Found:\n" + _existingOrdersSignatures);
        }

        final HashMap<String, TableInfo.Column> _columnsOrdersDateVerifications = new HashMap<String, TableInfo.Column>(5);
        _columnsOrdersDateVerifications.put("orderUuid", new TableInfo.Column("orderUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersDateVerifications.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersDateVerifications.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersDateVerifications.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersDateVerifications.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrdersDateVerifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrdersDateVerifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrdersDateVerifications = new TableInfo("orders_date_verifications", _columnsOrdersDateVerifications, _foreignKeysOrdersDateVerifications, _indicesOrdersDateVerifications);
        final TableInfo _existingOrdersDateVerifications = TableInfo.read(_db, "orders_date_verifications");
        if (! _infoOrdersDateVerifications.equals(_existingOrdersDateVerifications)) {
          return new RoomOpenHelper.ValidationResult(false, "orders_date_verifications(com.evtenix.shopper.data.local.entities.DateVerificationEntity).\n"
                  + " Expected:\n" + _infoOrdersDateVerifications + "\n"
                  + " Found:\n" + _existingOrdersDateVerifications);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "84abefd48f7cf00a77260b8770337e47", "068c47a0fe9f7efee5d3912cb9ed88dc");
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
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "special_items_resolution_log_detail","orders_signatures","orders_date_verifications");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `special_items_resolution_log_detail`");
      _db.execSQL("DELETE FROM `orders_signatures`");
      _db.execSQL("DELETE FROM `orders_date_verifications`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(OrderVerificationDao.class, OrderVerificationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public OrderVerificationDao orderVerificationDao() {
    if (_orderVerificationDao != null) {
      return _orderVerificationDao;
    } else {
      synchronized(this) {
        if(_orderVerificationDao == null) {
          _orderVerificationDao = new OrderVerificationDao_Impl(this);
        }
        return _orderVerificationDao;
      }
    }
  }
}
