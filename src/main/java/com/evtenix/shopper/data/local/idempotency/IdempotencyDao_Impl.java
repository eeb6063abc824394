package com.evtenix.shopper.data.local.idempotency;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO implementation for the idempotency table. Every write runs in its own transaction and
 * every read builds fresh objects from a cursor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IdempotencyDao_Impl implements IdempotencyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Idempotency> __insertionAdapterOfIdempotency;

  private final SharedSQLiteStatement __preparedStmtOfDeleteIdempotencyByKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public IdempotencyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIdempotency = new EntityInsertionAdapter<Idempotency>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `idempotency` (`idempotencyKey`,`requestId`,`body`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Idempotency value) {
        if (value.getIdempotencyKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdempotencyKey());
        }
        if (value.getRequestId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRequestId());
        }
        if (value.getBody() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBody());
        }
      }
    };
    this.__preparedStmtOfDeleteIdempotencyByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM idempotency where idempotencyKey = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM idempotency";
        return _query;
      }
    };
  }

  @Override
  public void insertIdempotency(final Idempotency idempotency) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIdempotency.insert(idempotency);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteIdempotencyByKey(final String idempotencyKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIdempotencyByKey.acquire();
    int _argIndex = 1;
    if (idempotencyKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idempotencyKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIdempotencyByKey.release(_stmt);
    }
  }

  @Override
  public void deleteAllRecords() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecords.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRecords.release(_stmt);
    }
  }

  @Override
  public Idempotency getIdempotencyByBodyAction(final String body, final String action) {
    final String _sql = "SELECT * FROM idempotency WHERE body = ? and requestId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (body == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, body);
    }
    _argIndex = 2;
    if (action == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, action);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdempotencyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "idempotencyKey");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final Idempotency _result;
      if(_cursor.moveToFirst()) {
        final String _tmpIdempotencyKey;
        if (_cursor.isNull(_cursorIndexOfIdempotencyKey)) {
          _tmpIdempotencyKey = null;
        } else {
          _tmpIdempotencyKey = _cursor.getString(_cursorIndexOfIdempotencyKey);
        }
        final String _tmpRequestId;
        if (_cursor.isNull(_cursorIndexOfRequestId)) {
          _tmpRequestId = null;
        } else {
          _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        _result = new Idempotency(_tmpIdempotencyKey,_tmpRequestId,_tmpBody);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Idempotency getIdempotencyByAction(final String action) {
    final String _sql = "SELECT * FROM idempotency where requestId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (action == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, action);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdempotencyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "idempotencyKey");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final Idempotency _result;
      if(_cursor.moveToFirst()) {
        final String _tmpIdempotencyKey;
        if (_cursor.isNull(_cursorIndexOfIdempotencyKey)) {
          _tmpIdempotencyKey = null;
        } else {
          _tmpIdempotencyKey = _cursor.getString(_cursorIndexOfIdempotencyKey);
        }
        final String _tmpRequestId;
        if (_cursor.isNull(_cursorIndexOfRequestId)) {
          _tmpRequestId = null;
        } else {
          _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        _result = new Idempotency(_tmpIdempotencyKey,_tmpRequestId,_tmpBody);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Idempotency> getAll() {
    final String _sql = "SELECT * FROM idempotency";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdempotencyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "idempotencyKey");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final List<Idempotency> _result = new ArrayList<Idempotency>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Idempotency _item;
        final String _tmpIdempotencyKey;
        if (_cursor.isNull(_cursorIndexOfIdempotencyKey)) {
          _tmpIdempotencyKey = null;
        } else {
          _tmpIdempotencyKey = _cursor.getString(_cursorIndexOfIdempotencyKey);
        }
        final String _tmpRequestId;
        if (_cursor.isNull(_cursorIndexOfRequestId)) {
          _tmpRequestId = null;
        } else {
          _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        _item = new Idempotency(_tmpIdempotencyKey,_tmpRequestId,_tmpBody);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
