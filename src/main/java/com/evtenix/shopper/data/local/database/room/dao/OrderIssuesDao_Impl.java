/*
 * Stores and reads order-issue data in three SQLite tables through Room: individual issues
 * (`order_issue`), issue categories (`order_issue_category`) and the links between an order and a
 * category (`order_issue_category_relationship`). The constructor compiles every insert and delete
 * statement once and keeps them in final fields; each public method then borrows one of them,
 * binds its arguments, and runs it inside its own transaction. Reads build a pooled query, walk
 * the cursor row by row into entity objects, and always close the cursor and return the query in a
 * `finally`. Categories link to issues and to orders through `issue_category_id`, so a caller
 * walks from an order to its categories and then to each category's issues.
 */
package com.evtenix.shopper.data.local.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtenix.shopper.data.local.entities.IssueCategoryEntity;
import com.evtenix.shopper.data.local.entities.IssueEntity;
import com.evtenix.shopper.data.local.entities.OrderIssueCategoryRelationshipEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements `OrderIssuesDao` against one `RoomDatabase`; every method is blocking and runs on the
 * caller's thread, so callers must keep it off the main thread unless the database allows
 * main-thread queries.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderIssuesDao_Impl implements OrderIssuesDao {
  // Shared by every adapter and statement below; each method opens and ends its own transaction on
  // it.
  private final RoomDatabase __db;

  // Turns an `IssueEntity` into one `INSERT OR REPLACE` row; reused for every `insertIssueEntity`
  // call.
  private final EntityInsertionAdapter<IssueEntity> __insertionAdapterOfIssueEntity;

  // Same role as the issue adapter, for `IssueCategoryEntity` rows in `order_issue_category`.
  private final EntityInsertionAdapter<IssueCategoryEntity> __insertionAdapterOfIssueCategoryEntity;

  // Writes order-to-category links; the order is keyed by the pair of uuid and type, not by a
  // single id.
  private final EntityInsertionAdapter<OrderIssueCategoryRelationshipEntity> __insertionAdapterOfOrderIssueCategoryRelationshipEntity;

  // Used by `deleteOrderIssueCategory(String, String)`; its SQL removes link rows, not category
  // rows.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrderIssueCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOrderIssues;

  // The `_1` suffix separates the `long` overload's statement, which deletes a category row by its
  // primary key.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrderIssueCategory_1;

  // Holds the same SQL text as the statement for `deleteOrderIssueCategory(String, String)`, but
  // it is a separate compiled object used only by `deleteRelationships`.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRelationships;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRelationships;

  // Only compiles SQL text into adapters and statements; nothing reaches the database until a
  // method is called.
  public OrderIssuesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIssueEntity = new EntityInsertionAdapter<IssueEntity>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into NULL, so an entity that was never saved gets a new
        // id when `id` is an INTEGER PRIMARY KEY; any other id hits the existing row, and OR
        // REPLACE overwrites it.
        return "INSERT OR REPLACE INTO `order_issue` (`id`,`issue_id`,`type`,`label`,`url`,`description`,`definition_body`,`definition_type`,`issue_category_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IssueEntity value) {
        // The id is a primitive `long` and is bound with no null check; 0 means "new row" because
        // of the `nullif` in the SQL.
        stmt.bindLong(1, value.getId());
        // Each nullable text field is written as SQL NULL rather than as an empty or placeholder
        // string, and the read methods below map NULL back to `null`.
        if (value.getIssueId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIssueId());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabel());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getDefinitionBody() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDefinitionBody());
        }
        if (value.getDefinitionType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDefinitionType());
        }
        // A primitive `long` with no null branch, so an issue always carries a category id, 0 if
        // none was set.
        stmt.bindLong(9, value.getIssueCategoryId());
      }
    };
    this.__insertionAdapterOfIssueCategoryEntity = new EntityInsertionAdapter<IssueCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `order_issue_category` (`id`,`category_id`,`label`,`issue_category_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IssueCategoryEntity value) {
        // Bound with no null check, like the issue id; 0 becomes NULL through `nullif`.
        stmt.bindLong(1, value.getId());
        if (value.getCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryId());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        // Here the parent id is a boxed `Long`, so a category may have no parent and store NULL,
        // which `getOrderCategories` reads back as `null`.
        if (value.getIssueCategoryId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getIssueCategoryId());
        }
      }
    };
    this.__insertionAdapterOfOrderIssueCategoryRelationshipEntity = new EntityInsertionAdapter<OrderIssueCategoryRelationshipEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `order_issue_category_relationship` (`id`,`order_uuid`,`order_type`,`issue_category_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderIssueCategoryRelationshipEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getOrderUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderUuid());
        }
        if (value.getOrderType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrderType());
        }
        // The link's category id is a primitive and is always written as a number.
        stmt.bindLong(4, value.getIssueCategoryId());
      }
    };
    this.__preparedStmtOfDeleteOrderIssueCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // In SQLite `==` and `=` are the same comparison, so both halves of the `WHERE` test
        // equality.
        final String _query = "DELETE FROM order_issue_category_relationship WHERE order_uuid = ? AND order_type == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOrderIssues = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every issue under one category id, for example all `order_issue` rows whose
        // `issue_category_id` is 7.
        final String _query = "DELETE FROM order_issue WHERE issue_category_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOrderIssueCategory_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM order_issue_category WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRelationships = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM order_issue_category_relationship WHERE order_uuid = ? AND order_type == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRelationships = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No `WHERE` clause: clears every link for every order.
        final String _query = "DELETE FROM order_issue_category_relationship";
        return _query;
      }
    };
  }

  // Wraps a single insert in a transaction, so the row is committed only if `insertAndReturnId`
  // returns without throwing.
  @Override
  public long insertIssueEntity(IssueEntity issue) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row; for an entity with id 0 this is the newly
      // assigned id, which the caller needs in order to link issues or relationships to it.
      long _result = __insertionAdapterOfIssueEntity.insertAndReturnId(issue);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs even when the insert throws; without `setTransactionSuccessful` the transaction rolls
      // back.
      __db.endTransaction();
    }
  }

  // Same single-insert transaction as `insertIssueEntity`; the returned id is what
  // `getOrderIssues` and `deleteOrderIssues` later expect as a category id.
  @Override
  public long insertIssueCategoryEntity(IssueCategoryEntity category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfIssueCategoryEntity.insertAndReturnId(category);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Stores one order-to-category link; with OR REPLACE, re-saving an entity with the same non-zero
  // id replaces the earlier link.
  @Override
  public long insertOrderIssueCategoryRelationshipEntity(
      OrderIssueCategoryRelationshipEntity orderIssueCategoryRelationshipEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfOrderIssueCategoryRelationshipEntity.insertAndReturnId(orderIssueCategoryRelationshipEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every link row for the given order uuid and type; the categories and their issues stay
  // in their tables.
  @Override
  public void deleteOrderIssueCategory(String orderUuid, String orderType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrderIssueCategory.acquire();
    int _argIndex = 1;
    // A null argument is bound as SQL NULL, and `order_uuid = NULL` is never true, so a null uuid
    // or type deletes nothing.
    if (orderUuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderUuid);
    }
    _argIndex = 2;
    if (orderType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderType);
    }
    // Arguments are bound before the transaction starts; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in `finally` hands the shared statement back even if the delete throws, so later
      // calls reuse the compiled statement.
      __preparedStmtOfDeleteOrderIssueCategory.release(_stmt);
    }
  }

  // Deletes the issues belonging to one category; the category row and its links stay.
  @Override
  public void deleteOrderIssues(long issueCategoryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrderIssues.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, issueCategoryId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOrderIssues.release(_stmt);
    }
  }

  // The `long` overload deletes one `order_issue_category` row whose primary key `id` equals the
  // argument.
  @Override
  public void deleteOrderIssueCategory(long issueId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrderIssueCategory_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, issueId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOrderIssueCategory_1.release(_stmt);
    }
  }

  // Deletes all link rows for one order, using the same matching rules as
  // `deleteOrderIssueCategory(String, String)`, including that a null argument matches no rows.
  @Override
  public void deleteRelationships(String orderUuid, String orderType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRelationships.acquire();
    int _argIndex = 1;
    if (orderUuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderUuid);
    }
    _argIndex = 2;
    if (orderType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderType);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRelationships.release(_stmt);
    }
  }

  // Removes all link rows in one statement and one transaction; the category and issue tables are
  // untouched.
  @Override
  public void deleteAllRelationships() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRelationships.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRelationships.release(_stmt);
    }
  }

  // Returns every link row whose uuid and type both equal the arguments, or an empty list if none
  // match or if either argument is null.
  @Override
  public List<OrderIssueCategoryRelationshipEntity> getOrderIssueCategoryRelationship(
      String orderUuid, String orderType) {
    final String _sql = "SELECT * FROM order_issue_category_relationship WHERE order_uuid = ? AND order_type = ?";
    // Borrows a pooled query object sized for two arguments; `release` in the `finally` returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (orderUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderUuid);
    }
    _argIndex = 2;
    if (orderType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderType);
    }
    __db.assertNotSuspendingTransaction();
    // The `false` means the cursor is not copied into memory, and `null` means the query takes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, and a missing column throws instead of reading the wrong
      // field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "order_uuid");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
      final int _cursorIndexOfIssueCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_category_id");
      // `getCount` presizes the list, so it holds exactly one entry per matching row.
      final List<OrderIssueCategoryRelationshipEntity> _result = new ArrayList<OrderIssueCategoryRelationshipEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderIssueCategoryRelationshipEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpOrderUuid;
        // Text columns are null-checked first so that a NULL becomes a Java `null` rather than
        // whatever the cursor would return for it.
        if (_cursor.isNull(_cursorIndexOfOrderUuid)) {
          _tmpOrderUuid = null;
        } else {
          _tmpOrderUuid = _cursor.getString(_cursorIndexOfOrderUuid);
        }
        final String _tmpOrderType;
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _tmpOrderType = null;
        } else {
          _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
        }
        final long _tmpIssueCategoryId;
        // Read with no null check, because the entity stores this id as a primitive.
        _tmpIssueCategoryId = _cursor.getLong(_cursorIndexOfIssueCategoryId);
        _item = new OrderIssueCategoryRelationshipEntity(_tmpId,_tmpOrderUuid,_tmpOrderType,_tmpIssueCategoryId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts links for one order without loading them; for example, two link rows for the same uuid
  // and type give 2.
  @Override
  public int getOrderIssueCategoryRelationshipCount(String orderUuid, String orderType) {
    final String _sql = "SELECT COUNT(id) FROM order_issue_category_relationship WHERE order_uuid = ? AND order_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (orderUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderUuid);
    }
    _argIndex = 2;
    if (orderType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // `COUNT` normally returns exactly one row; the `else` branch yields 0 if the cursor is
      // empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Despite the name, this matches on the `issue_category_id` column, the parent id written by
  // `insertIssueCategoryEntity`, so it returns the child categories of one parent category.
  @Override
  public List<IssueCategoryEntity> getOrderCategories(long issueCategoryId) {
    final String _sql = "SELECT * FROM order_issue_category WHERE issue_category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, issueCategoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfIssueCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_category_id");
      final List<IssueCategoryEntity> _result = new ArrayList<IssueCategoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IssueCategoryEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        // Unlike in the issue and link tables, this column is nullable here and comes back as a
        // boxed `Long`.
        final Long _tmpIssueCategoryId;
        if (_cursor.isNull(_cursorIndexOfIssueCategoryId)) {
          _tmpIssueCategoryId = null;
        } else {
          _tmpIssueCategoryId = _cursor.getLong(_cursorIndexOfIssueCategoryId);
        }
        _item = new IssueCategoryEntity(_tmpId,_tmpCategoryId,_tmpLabel,_tmpIssueCategoryId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every link row in the table with no filter; the mapping matches
  // `getOrderIssueCategoryRelationship`.
  @Override
  public List<OrderIssueCategoryRelationshipEntity> getAllOrderIssueCategoryRelationship() {
    final String _sql = "SELECT * FROM order_issue_category_relationship";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "order_uuid");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
      final int _cursorIndexOfIssueCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_category_id");
      final List<OrderIssueCategoryRelationshipEntity> _result = new ArrayList<OrderIssueCategoryRelationshipEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderIssueCategoryRelationshipEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpOrderUuid;
        if (_cursor.isNull(_cursorIndexOfOrderUuid)) {
          _tmpOrderUuid = null;
        } else {
          _tmpOrderUuid = _cursor.getString(_cursorIndexOfOrderUuid);
        }
        final String _tmpOrderType;
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _tmpOrderType = null;
        } else {
          _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
        }
        final long _tmpIssueCategoryId;
        _tmpIssueCategoryId = _cursor.getLong(_cursorIndexOfIssueCategoryId);
        _item = new OrderIssueCategoryRelationshipEntity(_tmpId,_tmpOrderUuid,_tmpOrderType,_tmpIssueCategoryId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the categories that an order is linked to, found by joining each category's `id` to
  // the link's `issue_category_id`.
  @Override
  public List<IssueCategoryEntity> getOrderIssueParentCategories(String orderUuid,
      String orderType) {
    // The `WHERE` tests link columns, so a category with no matching link produces NULLs there and
    // is filtered out; only linked categories are returned, and a category linked twice to the
    // same order appears twice.
    final String _sql = "SELECT order_issue_category.id, order_issue_category.label, order_issue_category.category_id, order_issue_category.issue_category_id FROM order_issue_category LEFT JOIN order_issue_category_relationship ON order_issue_category.id = order_issue_category_relationship.issue_category_id WHERE order_issue_category_relationship.order_uuid = ? AND order_issue_category_relationship.order_type = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (orderUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderUuid);
    }
    _argIndex = 2;
    if (orderType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The select lists `label` before `category_id`; lookup by name keeps the mapping correct
      // whatever the column order.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfIssueCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_category_id");
      final List<IssueCategoryEntity> _result = new ArrayList<IssueCategoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IssueCategoryEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final Long _tmpIssueCategoryId;
        if (_cursor.isNull(_cursorIndexOfIssueCategoryId)) {
          _tmpIssueCategoryId = null;
        } else {
          _tmpIssueCategoryId = _cursor.getLong(_cursorIndexOfIssueCategoryId);
        }
        _item = new IssueCategoryEntity(_tmpId,_tmpCategoryId,_tmpLabel,_tmpIssueCategoryId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the issues stored under one category id, with all nine columns mapped back into an
  // `IssueEntity`.
  @Override
  public List<IssueEntity> getOrderIssues(long issueCategoryId) {
    final String _sql = "SELECT * FROM order_issue WHERE issue_category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, issueCategoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIssueId = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDefinitionBody = CursorUtil.getColumnIndexOrThrow(_cursor, "definition_body");
      final int _cursorIndexOfDefinitionType = CursorUtil.getColumnIndexOrThrow(_cursor, "definition_type");
      final int _cursorIndexOfIssueCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_category_id");
      final List<IssueEntity> _result = new ArrayList<IssueEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IssueEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpIssueId;
        if (_cursor.isNull(_cursorIndexOfIssueId)) {
          _tmpIssueId = null;
        } else {
          _tmpIssueId = _cursor.getString(_cursorIndexOfIssueId);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpDefinitionBody;
        if (_cursor.isNull(_cursorIndexOfDefinitionBody)) {
          _tmpDefinitionBody = null;
        } else {
          _tmpDefinitionBody = _cursor.getString(_cursorIndexOfDefinitionBody);
        }
        final String _tmpDefinitionType;
        if (_cursor.isNull(_cursorIndexOfDefinitionType)) {
          _tmpDefinitionType = null;
        } else {
          _tmpDefinitionType = _cursor.getString(_cursorIndexOfDefinitionType);
        }
        // The category id is read as a primitive, matching how `insertIssueEntity` always binds it
        // as a number.
        final long _tmpIssueCategoryId;
        _tmpIssueCategoryId = _cursor.getLong(_cursorIndexOfIssueCategoryId);
        _item = new IssueEntity(_tmpId,_tmpIssueId,_tmpType,_tmpLabel,_tmpUrl,_tmpDescription,_tmpDefinitionBody,_tmpDefinitionType,_tmpIssueCategoryId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is returned to the pool, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
