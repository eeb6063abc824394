package com.evtenix.shopper.data.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evtenix.shopper.data.local.database.room.dao.OrderIssuesDao;
import com.evtenix.shopper.data.local.database.room.dao.OrderIssuesDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for order issues: issues, their images and refund destinations, plus the issue
 * categories and order-to-category links that OrderIssuesDao reads and writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderIssueDatabase_Impl extends OrderIssueDatabase {
  private volatile OrderIssuesDao _orderIssuesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order_issue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `issue_id` TEXT NOT NULL, `type` TEXT NOT NULL, `label` TEXT NOT NULL, `url` TEXT, `description` TEXT NOT NULL, `definition_body` TEXT NOT NULL, `definition_type` TEXT NOT NULL, `issue_category_id` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order_issue_image` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_uuid` TEXT NOT NULL, `issue_id` TEXT NOT NULL, `url` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `refund_destination` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_uuid` TEXT NOT NULL, `type` TEXT NOT NULL, `label` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order_issue_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` TEXT NOT NULL, `label` TEXT NOT NULL, `issue_category_id` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order_issue_category_relationship` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_uuid` TEXT NOT NULL, `order_type` TEXT NOT NULL, `issue_category_id` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ba885736588c82ad6b7f0a570789ef57')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `order_issue`");
        _db.execSQL("DROP TABLE IF EXISTS `order_issue_image`");
        _db.execSQL("DROP TABLE IF EXISTS `refund_destination`");
        _db.execSQL("DROP TABLE IF EXISTS `order_issue_category`");
        _db.execSQL("DROP TABLE IF EXISTS `order_issue_category_relationship`");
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
        final HashMap<String, TableInfo.Column> _columnsOrderIssue = new HashMap<String, TableInfo.Column>(9);
        _columnsOrderIssue.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderIssue.put("issue_id", new TableInfo.Column("issue_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderIssue.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderIssue.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderIssue.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderIssue.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderIssue.put("definition_body", new TableInfo.Column("definition_body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderIssue.put("definition_type", new TableInfo.Column("definition_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderIssue.put("issue_category_id", new TableInfo.Column("issue_category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderIssue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderIssue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderIssue = new TableInfo("order_issue", _columnsOrderIssue, _foreignKeysOrderIssue, _indicesOrderIssue);
        final TableInfo _existingOrderIssue = TableInfo.read(_db, "order_issue");
        if (! _infoOrderIssue.equals(_existingOrderIssue)) {
          return new RoomOpenHelper.ValidationResult(false, "order_issue(com.evtenix.shopper.data.local.database.OrderIssue).\n"
                  + " Expected:\n" + _infoOrderIssue + "\n"
                  + " Found:\n" + _existingOrderIssue);
        }

        final HashMap<String, TableInfo.Column> _columnsOrderIssueImage = new HashMap<String, TableInfo.Column>(4);
        _columnsOrderIssueImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderIssueImage.put("order_uuid", new TableInfo.Column("order_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderIssueImage.put("issue_id", new TableInfo.Column("issue_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderIssueImage.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderIssueImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderIssueImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderIssueImage = new TableInfo("order_issue_image", _columnsOrderIssueImage, _foreignKeysOrderIssueImage, _indicesOrderIssueImage);
        final TableInfo _existingOrderIssueImage = TableInfo.read(_db, "order_issue_image");
        if (! _infoOrderIssueImage.equals(_existingOrderIssueImage)) {
          return new RoomOpenHelper.ValidationResult(false, "order_issue_image(com.evtenix.shopper.data.local.database.OrderIssueImage).\n"
                  + " Expected:\n" + _infoOrderIssueImage + "\n"
                  + " Found:\n" + _existingOrderIssueImage);
        }

        final HashMap<String, TableInfo.Column> _columnsRefundDestination = new HashMap<String, TableInfo.Column>(4);
        _columnsRefundDestination.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefundDestination.put("order_uuid", new TableInfo.Column("order_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefundDestination.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefundDestination.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRefundDestination = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRefundDestination = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRefundDestination = new TableInfo("refund_destination", _columnsRefundDestination, _foreignKeysRefundDestination, _indicesRefundDestination);
        final TableInfo _existingRefundDestination = TableInfo.read(_db, "refund_destination");
        if (! _infoRefundDestination.equals(_existingRefundDestination)) {
          return new RoomOpenHelper.ValidationResult(false, "refund_destination(com.evtenix.shopper.data.local.database.RefundDestination).\n"
                  + " Expected:\n" + _infoRefundDestination + "\n"
                  + " Found:\n" + _existingRefundDestination);
        }

        final HashMap<String, TableInfo.Column> _columnsOrderIssueCategory = new HashMap<String, TableInfo.Column>(4);
        _columnsOrderIssueCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderIssueCategory.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderIssueCategory.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderIssueCategory.put("issue_category_id", new TableInfo.Column("issue_category_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderIssueCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderIssueCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderIssueCategory = new TableInfo("order_issue_category", _columnsOrderIssueCategory, _foreignKeysOrderIssueCategory, _indicesOrderIssueCategory);
        final TableInfo _existingOrderIssueCategory = TableInfo.read(_db, "order_issue_category");
        if (! _infoOrderIssueCategory.equals(_existingOrderIssueCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "order_issue_category(com.evtenix.shopper.data.local.entities.IssueCategoryEntity).\n"
                  + " Expected:\n" + _infoOrderIssueCategory + "\n"
                  + " Found:\n" + _existingOrderIssueCategory);
        }

        final HashMap<String, TableInfo.Column> _columnsOrderIssueCategoryRelationship = new HashMap<String, TableInfo.Column>(4);
        _columnsOrderIssueCategoryRelationship.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderIssueCategoryRelationship.put("order_uuid", new TableInfo.Column("order_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderIssueCategoryRelationship.put("order_type", new TableInfo.Column("order_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderIssueCategoryRelationship.put("issue_category_id", new TableInfo.Column("issue_category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderIssueCategoryRelationship = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderIssueCategoryRelationship = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderIssueCategoryRelationship = new TableInfo("order_issue_category_relationship", _columnsOrderIssueCategoryRelationship, _foreignKeysOrderIssueCategoryRelationship, _indicesOrderIssueCategoryRelationship);
        final TableInfo _existingOrderIssueCategoryRelationship = TableInfo.read(_db, "order_issue_category_relationship");
        if (! _infoOrderIssueCategoryRelationship.equals(_existingOrderIssueCategoryRelationship)) {
          return new RoomOpenHelper.ValidationResult(false, "order_issue_category_relationship(com.evtenix.shopper.data.local.entities.OrderIssueCategoryRelationshipEntity).\n"
                  + " Expected:\n" + _infoOrderIssueCategoryRelationship + "\n"
                  + " Found:\n" + _existingOrderIssueCategoryRelationship);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ba885736588c82ad6b7f0a570789ef57", "c041635143395890208dc12fec6e1c1b");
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
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "order_issue","order_issue_image","refund_destination","order_issue_category","order_issue_category_relationship");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `order_issue`");
      _db.execSQL("DELETE FROM `order_issue_image`");
      _db.execSQL("DELETE FROM `refund_destination`");
      _db.execSQL("DELETE FROM `order_issue_category`");
      _db.execSQL("DELETE FROM `order_issue_category_relationship`");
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
    // OrderIssuesDao uses no type converters.
    _typeConvertersMap.put(OrderIssuesDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public OrderIssuesDao orderIssuesDao() {
    if (_orderIssuesDao != null) {
      return _orderIssuesDao;
    } else {
      synchronized(this) {
        if(_orderIssuesDao == null) {
          _orderIssuesDao = new OrderIssuesDao_Impl(this);
        }
        return _orderIssuesDao;
      }
    }
  }
}
