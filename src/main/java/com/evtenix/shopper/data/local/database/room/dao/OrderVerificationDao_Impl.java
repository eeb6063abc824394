package com.evtenix.shopper.data.local.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtenix.shopper.data.local.entities.DateVerificationEntity;
import com.evtenix.shopper.data.local.entities.SignatureEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO implementation for order signatures and date verifications. Every write runs in its own
 * transaction and every read builds fresh entities from a cursor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderVerificationDao_Impl implements OrderVerificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SignatureEntity> __insertionAdapterOfSignatureEntity;

  private final EntityInsertionAdapter<DateVerificationEntity> __insertionAdapterOfDateVerificationEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSignature;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSignature;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDateVerification;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDateVerification;

  public OrderVerificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSignatureEntity = new EntityInsertionAdapter<SignatureEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `orders_signatures` (`orderUuid`,`orderId`,`content`,`retries`,`uploadedSuccessfully`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignatureEntity value) {
        if (value.getOrderUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderUuid());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        stmt.bindLong(4, value.getRetries());
        stmt.bindLong(5, value.getStatus());
      }
    };
    this.__insertionAdapterOfDateVerificationEntity = new EntityInsertionAdapter<DateVerificationEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `orders_date_verifications` (`orderUuid`,`orderId`,`content`,`status`,`id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DateVerificationEntity value) {
        if (value.getOrderUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderUuid());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        stmt.bindLong(4, value.getStatus());
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteSignature = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM orders_signatures WHERE orderUuid = ? AND uploadedSuccessfully != 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSignature = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE orders_signatures SET uploadedSuccessfully = ? WHERE orderUuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDateVerification = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM orders_date_verifications WHERE orderUuid = ? AND status != 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDateVerification = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE orders_date_verifications SET status = ? WHERE orderId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertSignatureEntity(final SignatureEntity signatureEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSignatureEntity.insertAndReturnId(signatureEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertDateVerificatonEntity(final DateVerificationEntity dateVerificationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDateVerificationEntity.insertAndReturnId(dateVerificationEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSignature(final String orderUuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSignature.acquire();
    int _argIndex = 1;
    if (orderUuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderUuid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSignature.release(_stmt);
    }
  }

  @Override
  public void updateSignature(final String orderId, final int orderVerificationStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSignature.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orderVerificationStatus);
    _argIndex = 2;
    if (orderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSignature.release(_stmt);
    }
  }

  @Override
  public void deleteDateVerification(final String orderUuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDateVerification.acquire();
    int _argIndex = 1;
    if (orderUuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderUuid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDateVerification.release(_stmt);
    }
  }

  @Override
  public void updateDateVerification(final String orderId, final int orderVerificationStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDateVerification.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orderVerificationStatus);
    _argIndex = 2;
    if (orderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDateVerification.release(_stmt);
    }
  }

  @Override
  public SignatureEntity getSignatureByOrderUuid(final String orderUuid) {
    final String _sql = "SELECT * FROM orders_signatures WHERE orderUuid = ? AND uploadedSuccessfully = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderUuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "orderUuid");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "retries");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedSuccessfully");
      final SignatureEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpOrderUuid;
        if (_cursor.isNull(_cursorIndexOfOrderUuid)) {
          _tmpOrderUuid = null;
        } else {
          _tmpOrderUuid = _cursor.getString(_cursorIndexOfOrderUuid);
        }
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpRetries;
        _tmpRetries = _cursor.getInt(_cursorIndexOfRetries);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result = new SignatureEntity(_tmpOrderUuid,_tmpOrderId,_tmpContent,_tmpRetries,_tmpStatus);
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
  public List<SignatureEntity> getAllSignatures(final int orderVerificationStatus) {
    final String _sql = "SELECT * FROM orders_signatures WHERE uploadedSuccessfully = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderVerificationStatus);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "orderUuid");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "retries");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedSuccessfully");
      final List<SignatureEntity> _result = new ArrayList<SignatureEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SignatureEntity _item;
        final String _tmpOrderUuid;
        if (_cursor.isNull(_cursorIndexOfOrderUuid)) {
          _tmpOrderUuid = null;
        } else {
          _tmpOrderUuid = _cursor.getString(_cursorIndexOfOrderUuid);
        }
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpRetries;
        _tmpRetries = _cursor.getInt(_cursorIndexOfRetries);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item = new SignatureEntity(_tmpOrderUuid,_tmpOrderId,_tmpContent,_tmpRetries,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DateVerificationEntity> getAllDateVerifications(final int orderVerificationStatus) {
    final String _sql = "SELECT * FROM orders_date_verifications WHERE status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderVerificationStatus);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "orderUuid");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<DateVerificationEntity> _result = new ArrayList<DateVerificationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DateVerificationEntity _item;
        final String _tmpOrderUuid;
        if (_cursor.isNull(_cursorIndexOfOrderUuid)) {
          _tmpOrderUuid = null;
        } else {
          _tmpOrderUuid = _cursor.getString(_cursorIndexOfOrderUuid);
        }
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item = new DateVerificationEntity(_tmpOrderUuid,_tmpOrderId,_tmpContent,_tmpStatus,_tmpId);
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
