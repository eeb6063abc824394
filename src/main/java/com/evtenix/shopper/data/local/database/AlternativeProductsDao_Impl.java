/*
 * Maps ProductAlternativeEntity objects to and from rows of the product_alternative table through
 * Room. The constructor builds an insertion adapter, an update adapter and four reusable DELETE
 * statements over one shared RoomDatabase. Every write runs inside a begin, mark-successful, end
 * transaction, so a thrown error rolls it back. Each read binds its arguments to a pooled
 * RoomSQLiteQuery, opens a cursor, looks up column positions by name and copies every row field by
 * field into a new entity, then closes the cursor and releases the query in a finally block. All
 * methods block the caller except getAlternativeByAlternativeIdAsync, which suspends through
 * Room's coroutine support.
 */
package com.evtenix.shopper.data.local.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Every method here works on the single product_alternative table. The column lists in the two
 * write statements, the bind positions, and the name lookups in the six row-mapping readers are
 * each written out separately, so they have to stay in step with one another.
 */
public final class AlternativeProductsDao_Impl implements AlternativeProductsDao {
  /**
   * The database every statement is compiled against and every transaction is opened on; the
   * adapters and statement holders below all receive this same instance in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement for a single entity; only insert uses it, and always
   * inside a transaction that insert opens itself.
   */
  private final EntityInsertionAdapter<ProductAlternativeEntity> __insertionAdapterOfProductAlternativeEntity;

  /**
   * Holds the UPDATE matched on id; updateAlternatives passes it a whole list, and it runs the
   * statement once per element.
   */
  private final EntityDeletionOrUpdateAdapter<ProductAlternativeEntity> __updateAdapterOfProductAlternativeEntity;

  /**
   * Compiled once and reused; deleteAlternativesOfProduct binds it, runs it and hands it back, so
   * every acquire has to be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAlternativesOfProduct;

  /**
   * Reusable DELETE for every row of one order, used only by deleteAlternativesOfAnOrder.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAlternativesOfAnOrder;

  /**
   * Reusable DELETE with no filter, used only by deleteAllAlternatives.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAlternatives;

  /**
   * Reusable DELETE of a single id, used only by deleteAlternative.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAlternative;

  /**
   * Stores the database and creates the six statement holders. Each anonymous subclass only
   * supplies SQL text through createQuery, so no statement runs while the object is being built.
   */
  public AlternativeProductsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // bind fills the statement's 29 placeholders from one entity, in the same order as the column
    // list in createQuery.
    this.__insertionAdapterOfProductAlternativeEntity = new EntityInsertionAdapter<ProductAlternativeEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE resolves a unique or primary key clash by deleting the old row and
        // writing the new one, so inserting an entity whose id already exists overwrites that row
        // instead of failing. nullif(?, 0) writes NULL when the bound id is 0 and writes the id
        // itself otherwise; for example, id 0 stores NULL and id 17 stores 17.
        return "INSERT OR REPLACE INTO `product_alternative` (`id`,`order_id`,`original_product_id`,`alternative_id`,`original_product_type`,`product_details_id`,`product_details_name`,`product_brand`,`product_details_package`,`product_details_category`,`product_details_img_url`,`product_details_scanned_bar_code`,`requester`,`branch_price_amount_value`,`branch_price_amount_currency`,`shopper_price_amount_value`,`shopper_price_amount_currency`,`unit_conversion_rate`,`quantity`,`user_quantity`,`custom_request`,`selected`,`shopper_selected`,`price_per_buy_unit_value`,`price_per_buy_unit_currency`,`customer_selected_quantity`,`supported_buy_unit`,`supported_user_buy_unit`,`sale_restriction`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductAlternativeEntity value) {
        // The id is bound with no null check, unlike most fields; it is the value that nullif in
        // the SQL compares with 0.
        stmt.bindLong(1, value.getId());
        // Each nullable field follows the same rule: a null getter result is bound as SQL NULL,
        // otherwise the value goes through the bind call for its type. An absent value is
        // therefore stored as NULL and never reaches a typed bind call.
        if (value.getOrderUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderUuid());
        }
        if (value.getOriginalProductId() == null) {
          stmt.bindNull(3);
        } else {
          // The Long is unboxed for bindLong only in this branch, after the null check, so a
          // missing product id cannot raise a NullPointerException here.
          stmt.bindLong(3, value.getOriginalProductId());
        }
        if (value.getAlternativeId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAlternativeId());
        }
        if (value.getOriginalProductType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOriginalProductType());
        }
        if (value.getProductDetailsId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getProductDetailsId());
        }
        if (value.getProductDetailsName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProductDetailsName());
        }
        if (value.getProductDetailsBrand() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProductDetailsBrand());
        }
        if (value.getProductDetailsPackage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProductDetailsPackage());
        }
        if (value.getProductDetailsCategory() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProductDetailsCategory());
        }
        if (value.getProductDetailsImgUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProductDetailsImgUrl());
        }
        if (value.getProductDetailsScannedBarcode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProductDetailsScannedBarcode());
        }
        if (value.getRequester() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRequester());
        }
        if (value.getBranchPriceAmountValue() == null) {
          stmt.bindNull(14);
        } else {
          // Price values are bound with bindDouble and read back with getDouble, so they keep full
          // double precision through a save and load.
          stmt.bindDouble(14, value.getBranchPriceAmountValue());
        }
        if (value.getBranchPriceAmountCurrency() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBranchPriceAmountCurrency());
        }
        if (value.getShopperPriceAmountValue() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getShopperPriceAmountValue());
        }
        if (value.getShopperPriceAmountCurrency() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getShopperPriceAmountCurrency());
        }
        if (value.getUnitConversionRate() == null) {
          stmt.bindNull(18);
        } else {
          // Rate and quantity values are written with bindDouble, but every read method rebuilds
          // them with getFloat. Only float precision survives a round trip: a stored 0.1 comes
          // back as the float nearest 0.1, not as the double 0.1.
          stmt.bindDouble(18, value.getUnitConversionRate());
        }
        if (value.getQuantity() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getQuantity());
        }
        if (value.getUserQuantity() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getUserQuantity());
        }
        if (value.getCustomRequest() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCustomRequest());
        }
        final int _tmp;
        // Flags are stored as INTEGER 1 for true and 0 for false. The readers count any non-zero
        // value as true, so a row holding 2 also reads back as selected.
        _tmp = value.getSelected() ? 1 : 0;
        stmt.bindLong(22, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getShopperSelected() ? 1 : 0;
        // shopper_selected is written as its own 1 or 0, independently of selected; no step here
        // ties the two flags together.
        stmt.bindLong(23, _tmp_1);
        if (value.getPricePerBuyUnitValue() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getPricePerBuyUnitValue());
        }
        if (value.getPricePerBuyUnitCurrency() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPricePerBuyUnitCurrency());
        }
        if (value.getCustomerSelectedQuantity() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.getCustomerSelectedQuantity());
        }
        // Buy unit values go in as the raw strings the entity exposes; nothing parses or checks
        // them on the way to the database, nor on the way back.
        if (value.getRawSupportedUnitBuyUnit() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getRawSupportedUnitBuyUnit());
        }
        if (value.getRawSupportedUserUnitBuyUnit() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getRawSupportedUserUnitBuyUnit());
        }
        if (value.getSaleRestriction() == null) {
          stmt.bindNull(29);
        } else {
          // sale_restriction fills the 29th and last placeholder. The number of bind calls must
          // equal the number of ? marks, including the one wrapped in nullif.
          stmt.bindString(29, value.getSaleRestriction());
        }
      }
    };
    // Binds the same 29 values as the insertion adapter and adds a 30th for the WHERE clause.
    this.__updateAdapterOfProductAlternativeEntity = new EntityDeletionOrUpdateAdapter<ProductAlternativeEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation fail this statement and undo only its own
        // changes; the thrown error then skips the commit in updateAlternatives. The id is set to
        // the very value it is matched on, so the key never changes. An entity whose id has no row
        // changes nothing and adds 0 to the total.
        return "UPDATE OR ABORT `product_alternative` SET `id` = ?,`order_id` = ?,`original_product_id` = ?,`alternative_id` = ?,`original_product_type` = ?,`product_details_id` = ?,`product_details_name` = ?,`product_brand` = ?,`product_details_package` = ?,`product_details_category` = ?,`product_details_img_url` = ?,`product_details_scanned_bar_code` = ?,`requester` = ?,`branch_price_amount_value` = ?,`branch_price_amount_currency` = ?,`shopper_price_amount_value` = ?,`shopper_price_amount_currency` = ?,`unit_conversion_rate` = ?,`quantity` = ?,`user_quantity` = ?,`custom_request` = ?,`selected` = ?,`shopper_selected` = ?,`price_per_buy_unit_value` = ?,`price_per_buy_unit_currency` = ?,`customer_selected_quantity` = ?,`supported_buy_unit` = ?,`supported_user_buy_unit` = ?,`sale_restriction` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductAlternativeEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getOrderUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderUuid());
        }
        if (value.getOriginalProductId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getOriginalProductId());
        }
        if (value.getAlternativeId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAlternativeId());
        }
        if (value.getOriginalProductType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOriginalProductType());
        }
        if (value.getProductDetailsId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getProductDetailsId());
        }
        if (value.getProductDetailsName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProductDetailsName());
        }
        if (value.getProductDetailsBrand() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProductDetailsBrand());
        }
        if (value.getProductDetailsPackage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProductDetailsPackage());
        }
        if (value.getProductDetailsCategory() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProductDetailsCategory());
        }
        if (value.getProductDetailsImgUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProductDetailsImgUrl());
        }
        if (value.getProductDetailsScannedBarcode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProductDetailsScannedBarcode());
        }
        if (value.getRequester() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRequester());
        }
        if (value.getBranchPriceAmountValue() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getBranchPriceAmountValue());
        }
        if (value.getBranchPriceAmountCurrency() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBranchPriceAmountCurrency());
        }
        if (value.getShopperPriceAmountValue() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getShopperPriceAmountValue());
        }
        if (value.getShopperPriceAmountCurrency() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getShopperPriceAmountCurrency());
        }
        if (value.getUnitConversionRate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getUnitConversionRate());
        }
        if (value.getQuantity() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getQuantity());
        }
        if (value.getUserQuantity() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getUserQuantity());
        }
        if (value.getCustomRequest() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCustomRequest());
        }
        final int _tmp;
        _tmp = value.getSelected() ? 1 : 0;
        stmt.bindLong(22, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getShopperSelected() ? 1 : 0;
        stmt.bindLong(23, _tmp_1);
        if (value.getPricePerBuyUnitValue() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getPricePerBuyUnitValue());
        }
        if (value.getPricePerBuyUnitCurrency() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPricePerBuyUnitCurrency());
        }
        if (value.getCustomerSelectedQuantity() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.getCustomerSelectedQuantity());
        }
        if (value.getRawSupportedUnitBuyUnit() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getRawSupportedUnitBuyUnit());
        }
        if (value.getRawSupportedUserUnitBuyUnit() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getRawSupportedUserUnitBuyUnit());
        }
        if (value.getSaleRestriction() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getSaleRestriction());
        }
        // The id is bound a second time for the WHERE clause, so each entity updates only the row
        // carrying its own id; for example, an entity with id 42 rewrites row 42 and nothing else.
        stmt.bindLong(30, value.getId());
      }
    };
    // Each remaining holder wraps one DELETE: callers acquire the compiled statement, bind it, run
    // it and release it.
    this.__preparedStmtOfDeleteAlternativesOfProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold. A SQL comparison with NULL is never true, so binding a null
        // orderId matches nothing and deletes nothing, even rows whose order_id is NULL.
        final String _query = "DELETE FROM product_alternative WHERE original_product_id = ? AND order_id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAlternativesOfAnOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the alternatives of every product for the bound order. By the same NULL rule, a
        // null order id removes no rows.
        final String _query = "DELETE FROM product_alternative WHERE order_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllAlternatives = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, the statement removes every row of the table regardless of order
        // or product.
        final String _query = "DELETE FROM product_alternative";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAlternative = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches rows by id; an id with no row deletes nothing and reports no error to the
        // caller.
        final String _query = "DELETE FROM product_alternative WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Wraps the single-row insert in its own transaction. It returns nothing, so the caller does not
   * learn the row id of the written row.
   */
  @Override
  public void insert(final ProductAlternativeEntity productAlternative) {
    // Room throws here if the call comes from a coroutine context that carries one of its
    // suspending transactions while not running on that transaction's thread. Throwing stops the
    // write from running outside the transaction it seems to belong to.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductAlternativeEntity.insert(productAlternative);
      // Only this mark makes endTransaction commit. If insert throws, the mark is skipped and
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, so the transaction is ended on both paths.
      __db.endTransaction();
    }
  }

  /**
   * Updates each entity in one transaction and returns how many rows changed. For example, three
   * entities of which one has no matching row return 2, and an empty list returns 0 without
   * running any statement.
   */
  @Override
  public int updateAlternatives(final List<? extends ProductAlternativeEntity> alternatives) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    // The transaction wraps every element of the list, so the updates are kept or discarded
    // together.
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the update once per element and adds up the changed-row
      // counts. If any element throws, the earlier updates are rolled back with it, because the
      // commit mark is never reached.
      _total +=__updateAdapterOfProductAlternativeEntity.handleMultiple(alternatives);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs the finally, so endTransaction commits before the
      // caller sees the count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the alternatives of one product within one order only; rows for the same product under
   * other orders stay untouched.
   */
  @Override
  public void deleteAlternativesOfProduct(final long productId, final String orderId) {
    __db.assertNotSuspendingTransaction();
    // Borrowed from the shared holder; it must go back through release, which the finally below
    // guarantees.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlternativesOfProduct.acquire();
    int _argIndex = 1;
    // Positions follow the order of the ? marks in the SQL: 1 is original_product_id and 2 is
    // order_id.
    _stmt.bindLong(_argIndex, productId);
    _argIndex = 2;
    if (orderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderId);
    }
    // Arguments are bound before the transaction begins, since binding touches only the statement
    // and not the database.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but the value is dropped here, so
      // callers cannot learn whether anything matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction in the same finally, so it is handed back
      // even when the delete throws.
      __preparedStmtOfDeleteAlternativesOfProduct.release(_stmt);
    }
  }

  /**
   * Clears every alternative of one order in a single transaction, whichever products they belong
   * to.
   */
  @Override
  public void deleteAlternativesOfAnOrder(final String orderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlternativesOfAnOrder.acquire();
    // Parameter positions start at 1, because SQLite numbers ? marks from 1, not 0.
    int _argIndex = 1;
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
      __preparedStmtOfDeleteAlternativesOfAnOrder.release(_stmt);
    }
  }

  /**
   * Empties the table in one transaction; the statement takes no arguments, so nothing is bound
   * before it runs.
   */
  @Override
  public void deleteAllAlternatives() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAlternatives.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllAlternatives.release(_stmt);
    }
  }

  /**
   * Deletes by row id. The id is a primitive long, so unlike the other deletes there is no null
   * branch.
   */
  @Override
  public void deleteAlternative(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlternative.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAlternative.release(_stmt);
    }
  }

  /**
   * Returns the alternatives of one product across every order, sorted by ascending id. When
   * nothing matches, the result is an empty list, not null.
   */
  @Override
  public List<ProductAlternativeEntity> getAlternativesOfProduct(final long productId) {
    // ORDER BY id ASC fixes the order between calls: rows with ids 7, 3 and 12 always come back as
    // 3, 7, 12.
    final String _sql = "SELECT * FROM product_alternative WHERE original_product_id = ? ORDER BY id ASC";
    // The pooled query is sized for exactly one argument, matching the single ? in the SQL, and is
    // given back to the pool in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not first copied into memory, and null means no cancellation
    // signal is passed, so rows are read straight from the open database cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up by column name once, before the loop, so the order in which SELECT
      // * returns columns does not matter. A column missing from the result throws
      // IllegalArgumentException instead of reading a wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOriginalProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_product_id");
      final int _cursorIndexOfAlternativeId = CursorUtil.getColumnIndexOrThrow(_cursor, "alternative_id");
      final int _cursorIndexOfOriginalProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "original_product_type");
      final int _cursorIndexOfProductDetailsId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_id");
      final int _cursorIndexOfProductDetailsName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_name");
      // Some column names differ from the entity's field names, such as product_brand for the
      // brand and supported_buy_unit for the raw buy unit; the strings must name the table's
      // columns, not the fields.
      final int _cursorIndexOfProductDetailsBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "product_brand");
      final int _cursorIndexOfProductDetailsPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_package");
      final int _cursorIndexOfProductDetailsCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_category");
      final int _cursorIndexOfProductDetailsImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_img_url");
      final int _cursorIndexOfProductDetailsScannedBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_scanned_bar_code");
      final int _cursorIndexOfRequester = CursorUtil.getColumnIndexOrThrow(_cursor, "requester");
      final int _cursorIndexOfBranchPriceAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_price_amount_value");
      final int _cursorIndexOfBranchPriceAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_price_amount_currency");
      final int _cursorIndexOfShopperPriceAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "shopper_price_amount_value");
      final int _cursorIndexOfShopperPriceAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "shopper_price_amount_currency");
      final int _cursorIndexOfUnitConversionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_conversion_rate");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfUserQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "user_quantity");
      final int _cursorIndexOfCustomRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_request");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfShopperSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "shopper_selected");
      final int _cursorIndexOfPricePerBuyUnitValue = CursorUtil.getColumnIndexOrThrow(_cursor, "price_per_buy_unit_value");
      final int _cursorIndexOfPricePerBuyUnitCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "price_per_buy_unit_currency");
      final int _cursorIndexOfCustomerSelectedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_selected_quantity");
      final int _cursorIndexOfRawSupportedUnitBuyUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "supported_buy_unit");
      final int _cursorIndexOfRawSupportedUserUnitBuyUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "supported_user_buy_unit");
      final int _cursorIndexOfSaleRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_restriction");
      // Presized to the cursor's row count so the list does not grow while rows are added; an
      // empty result gives an empty list.
      final List<ProductAlternativeEntity> _result = new ArrayList<ProductAlternativeEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, and the loop
      // body never runs for an empty result.
      while (_cursor.moveToNext()) {
        final ProductAlternativeEntity _item;
        final long _tmpId;
        // The id has no isNull check because the entity holds it as a primitive long.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpOrderUuid;
        // Text columns are read with getString and no isNull check, unlike the numeric ones, so
        // whatever getString yields for a NULL cell goes straight into the entity.
        _tmpOrderUuid = _cursor.getString(_cursorIndexOfOrderUuid);
        final Long _tmpOriginalProductId;
        // Nullable numbers are tested with isNull first because getLong has no way to signal a
        // missing value; a NULL original_product_id becomes a null Long, not 0.
        if (_cursor.isNull(_cursorIndexOfOriginalProductId)) {
          _tmpOriginalProductId = null;
        } else {
          _tmpOriginalProductId = _cursor.getLong(_cursorIndexOfOriginalProductId);
        }
        final String _tmpAlternativeId;
        _tmpAlternativeId = _cursor.getString(_cursorIndexOfAlternativeId);
        final String _tmpOriginalProductType;
        _tmpOriginalProductType = _cursor.getString(_cursorIndexOfOriginalProductType);
        final Long _tmpProductDetailsId;
        if (_cursor.isNull(_cursorIndexOfProductDetailsId)) {
          _tmpProductDetailsId = null;
        } else {
          _tmpProductDetailsId = _cursor.getLong(_cursorIndexOfProductDetailsId);
        }
        final String _tmpProductDetailsName;
        _tmpProductDetailsName = _cursor.getString(_cursorIndexOfProductDetailsName);
        final String _tmpProductDetailsBrand;
        _tmpProductDetailsBrand = _cursor.getString(_cursorIndexOfProductDetailsBrand);
        final String _tmpProductDetailsPackage;
        _tmpProductDetailsPackage = _cursor.getString(_cursorIndexOfProductDetailsPackage);
        final String _tmpProductDetailsCategory;
        _tmpProductDetailsCategory = _cursor.getString(_cursorIndexOfProductDetailsCategory);
        final String _tmpProductDetailsImgUrl;
        _tmpProductDetailsImgUrl = _cursor.getString(_cursorIndexOfProductDetailsImgUrl);
        final String _tmpProductDetailsScannedBarcode;
        _tmpProductDetailsScannedBarcode = _cursor.getString(_cursorIndexOfProductDetailsScannedBarcode);
        final String _tmpRequester;
        _tmpRequester = _cursor.getString(_cursorIndexOfRequester);
        final Double _tmpBranchPriceAmountValue;
        if (_cursor.isNull(_cursorIndexOfBranchPriceAmountValue)) {
          _tmpBranchPriceAmountValue = null;
        } else {
          _tmpBranchPriceAmountValue = _cursor.getDouble(_cursorIndexOfBranchPriceAmountValue);
        }
        final String _tmpBranchPriceAmountCurrency;
        _tmpBranchPriceAmountCurrency = _cursor.getString(_cursorIndexOfBranchPriceAmountCurrency);
        final Double _tmpShopperPriceAmountValue;
        if (_cursor.isNull(_cursorIndexOfShopperPriceAmountValue)) {
          _tmpShopperPriceAmountValue = null;
        } else {
          _tmpShopperPriceAmountValue = _cursor.getDouble(_cursorIndexOfShopperPriceAmountValue);
        }
        final String _tmpShopperPriceAmountCurrency;
        _tmpShopperPriceAmountCurrency = _cursor.getString(_cursorIndexOfShopperPriceAmountCurrency);
        final Float _tmpUnitConversionRate;
        if (_cursor.isNull(_cursorIndexOfUnitConversionRate)) {
          _tmpUnitConversionRate = null;
        } else {
          _tmpUnitConversionRate = _cursor.getFloat(_cursorIndexOfUnitConversionRate);
        }
        final Float _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getFloat(_cursorIndexOfQuantity);
        }
        final Float _tmpUserQuantity;
        if (_cursor.isNull(_cursorIndexOfUserQuantity)) {
          _tmpUserQuantity = null;
        } else {
          _tmpUserQuantity = _cursor.getFloat(_cursorIndexOfUserQuantity);
        }
        final String _tmpCustomRequest;
        _tmpCustomRequest = _cursor.getString(_cursorIndexOfCustomRequest);
        final boolean _tmpSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        // selected and shopper_selected are read through getInt with no isNull check, since the
        // entity holds them as primitive booleans.
        _tmpSelected = _tmp != 0;
        final boolean _tmpShopperSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShopperSelected);
        _tmpShopperSelected = _tmp_1 != 0;
        final Double _tmpPricePerBuyUnitValue;
        if (_cursor.isNull(_cursorIndexOfPricePerBuyUnitValue)) {
          _tmpPricePerBuyUnitValue = null;
        } else {
          _tmpPricePerBuyUnitValue = _cursor.getDouble(_cursorIndexOfPricePerBuyUnitValue);
        }
        final String _tmpPricePerBuyUnitCurrency;
        _tmpPricePerBuyUnitCurrency = _cursor.getString(_cursorIndexOfPricePerBuyUnitCurrency);
        final Float _tmpCustomerSelectedQuantity;
        if (_cursor.isNull(_cursorIndexOfCustomerSelectedQuantity)) {
          _tmpCustomerSelectedQuantity = null;
        } else {
          _tmpCustomerSelectedQuantity = _cursor.getFloat(_cursorIndexOfCustomerSelectedQuantity);
        }
        final String _tmpRawSupportedUnitBuyUnit;
        _tmpRawSupportedUnitBuyUnit = _cursor.getString(_cursorIndexOfRawSupportedUnitBuyUnit);
        final String _tmpRawSupportedUserUnitBuyUnit;
        _tmpRawSupportedUserUnitBuyUnit = _cursor.getString(_cursorIndexOfRawSupportedUserUnitBuyUnit);
        final String _tmpSaleRestriction;
        _tmpSaleRestriction = _cursor.getString(_cursorIndexOfSaleRestriction);
        // Arguments go by position, in the order the entity's constructor declares them. Swapping
        // two values of the same type, such as two currency strings, would still compile and
        // silently mix the fields.
        _item = new ProductAlternativeEntity(_tmpId,_tmpOrderUuid,_tmpOriginalProductId,_tmpAlternativeId,_tmpOriginalProductType,_tmpProductDetailsId,_tmpProductDetailsName,_tmpProductDetailsBrand,_tmpProductDetailsPackage,_tmpProductDetailsCategory,_tmpProductDetailsImgUrl,_tmpProductDetailsScannedBarcode,_tmpRequester,_tmpBranchPriceAmountValue,_tmpBranchPriceAmountCurrency,_tmpShopperPriceAmountValue,_tmpShopperPriceAmountCurrency,_tmpUnitConversionRate,_tmpQuantity,_tmpUserQuantity,_tmpCustomRequest,_tmpSelected,_tmpShopperSelected,_tmpPricePerBuyUnitValue,_tmpPricePerBuyUnitCurrency,_tmpCustomerSelectedQuantity,_tmpRawSupportedUnitBuyUnit,_tmpRawSupportedUserUnitBuyUnit,_tmpSaleRestriction);
        _result.add(_item);
      }
      // The list is returned only after the loop has read every row. The finally then closes the
      // cursor and releases the pooled query, so neither outlives this call.
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even when a column
      // lookup or a row read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Narrows getAlternativesOfProduct to a single order, with the same sorting and row mapping but
   * two arguments instead of one.
   */
  @Override
  public List<ProductAlternativeEntity> getAlternativesOfOrderProduct(final long productId,
      final String orderId) {
    // The product filter uses = and the order filter uses ==; SQLite treats both as equality, so
    // the two conditions behave alike.
    final String _sql = "SELECT * FROM product_alternative WHERE original_product_id = ? AND order_id == ? ORDER BY id ASC";
    // Two slots are reserved: productId at 1 and orderId at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    _argIndex = 2;
    // A null orderId is bound as NULL, which == never matches, so the method then returns an empty
    // list rather than the product's rows under any order.
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs without an explicit transaction; the single SELECT reads the table in one statement.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOriginalProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_product_id");
      final int _cursorIndexOfAlternativeId = CursorUtil.getColumnIndexOrThrow(_cursor, "alternative_id");
      final int _cursorIndexOfOriginalProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "original_product_type");
      final int _cursorIndexOfProductDetailsId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_id");
      final int _cursorIndexOfProductDetailsName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_name");
      final int _cursorIndexOfProductDetailsBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "product_brand");
      final int _cursorIndexOfProductDetailsPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_package");
      final int _cursorIndexOfProductDetailsCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_category");
      final int _cursorIndexOfProductDetailsImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_img_url");
      final int _cursorIndexOfProductDetailsScannedBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_scanned_bar_code");
      final int _cursorIndexOfRequester = CursorUtil.getColumnIndexOrThrow(_cursor, "requester");
      final int _cursorIndexOfBranchPriceAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_price_amount_value");
      final int _cursorIndexOfBranchPriceAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_price_amount_currency");
      final int _cursorIndexOfShopperPriceAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "shopper_price_amount_value");
      final int _cursorIndexOfShopperPriceAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "shopper_price_amount_currency");
      final int _cursorIndexOfUnitConversionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_conversion_rate");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfUserQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "user_quantity");
      final int _cursorIndexOfCustomRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_request");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfShopperSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "shopper_selected");
      final int _cursorIndexOfPricePerBuyUnitValue = CursorUtil.getColumnIndexOrThrow(_cursor, "price_per_buy_unit_value");
      final int _cursorIndexOfPricePerBuyUnitCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "price_per_buy_unit_currency");
      final int _cursorIndexOfCustomerSelectedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_selected_quantity");
      final int _cursorIndexOfRawSupportedUnitBuyUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "supported_buy_unit");
      final int _cursorIndexOfRawSupportedUserUnitBuyUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "supported_user_buy_unit");
      final int _cursorIndexOfSaleRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_restriction");
      // The mapping below repeats the loop of getAlternativesOfProduct field for field. Each of
      // the six readers keeps its own copy, so they must be changed together.
      final List<ProductAlternativeEntity> _result = new ArrayList<ProductAlternativeEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductAlternativeEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpOrderUuid;
        _tmpOrderUuid = _cursor.getString(_cursorIndexOfOrderUuid);
        final Long _tmpOriginalProductId;
        if (_cursor.isNull(_cursorIndexOfOriginalProductId)) {
          _tmpOriginalProductId = null;
        } else {
          _tmpOriginalProductId = _cursor.getLong(_cursorIndexOfOriginalProductId);
        }
        final String _tmpAlternativeId;
        _tmpAlternativeId = _cursor.getString(_cursorIndexOfAlternativeId);
        final String _tmpOriginalProductType;
        _tmpOriginalProductType = _cursor.getString(_cursorIndexOfOriginalProductType);
        final Long _tmpProductDetailsId;
        if (_cursor.isNull(_cursorIndexOfProductDetailsId)) {
          _tmpProductDetailsId = null;
        } else {
          _tmpProductDetailsId = _cursor.getLong(_cursorIndexOfProductDetailsId);
        }
        final String _tmpProductDetailsName;
        _tmpProductDetailsName = _cursor.getString(_cursorIndexOfProductDetailsName);
        final String _tmpProductDetailsBrand;
        _tmpProductDetailsBrand = _cursor.getString(_cursorIndexOfProductDetailsBrand);
        final String _tmpProductDetailsPackage;
        _tmpProductDetailsPackage = _cursor.getString(_cursorIndexOfProductDetailsPackage);
        final String _tmpProductDetailsCategory;
        _tmpProductDetailsCategory = _cursor.getString(_cursorIndexOfProductDetailsCategory);
        final String _tmpProductDetailsImgUrl;
        _tmpProductDetailsImgUrl = _cursor.getString(_cursorIndexOfProductDetailsImgUrl);
        final String _tmpProductDetailsScannedBarcode;
        _tmpProductDetailsScannedBarcode = _cursor.getString(_cursorIndexOfProductDetailsScannedBarcode);
        final String _tmpRequester;
        _tmpRequester = _cursor.getString(_cursorIndexOfRequester);
        final Double _tmpBranchPriceAmountValue;
        if (_cursor.isNull(_cursorIndexOfBranchPriceAmountValue)) {
          _tmpBranchPriceAmountValue = null;
        } else {
          _tmpBranchPriceAmountValue = _cursor.getDouble(_cursorIndexOfBranchPriceAmountValue);
        }
        final String _tmpBranchPriceAmountCurrency;
        _tmpBranchPriceAmountCurrency = _cursor.getString(_cursorIndexOfBranchPriceAmountCurrency);
        final Double _tmpShopperPriceAmountValue;
        if (_cursor.isNull(_cursorIndexOfShopperPriceAmountValue)) {
          _tmpShopperPriceAmountValue = null;
        } else {
          _tmpShopperPriceAmountValue = _cursor.getDouble(_cursorIndexOfShopperPriceAmountValue);
        }
        final String _tmpShopperPriceAmountCurrency;
        _tmpShopperPriceAmountCurrency = _cursor.getString(_cursorIndexOfShopperPriceAmountCurrency);
        final Float _tmpUnitConversionRate;
        if (_cursor.isNull(_cursorIndexOfUnitConversionRate)) {
          _tmpUnitConversionRate = null;
        } else {
          _tmpUnitConversionRate = _cursor.getFloat(_cursorIndexOfUnitConversionRate);
        }
        final Float _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getFloat(_cursorIndexOfQuantity);
        }
        final Float _tmpUserQuantity;
        if (_cursor.isNull(_cursorIndexOfUserQuantity)) {
          _tmpUserQuantity = null;
        } else {
          _tmpUserQuantity = _cursor.getFloat(_cursorIndexOfUserQuantity);
        }
        final String _tmpCustomRequest;
        _tmpCustomRequest = _cursor.getString(_cursorIndexOfCustomRequest);
        final boolean _tmpSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp != 0;
        final boolean _tmpShopperSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShopperSelected);
        _tmpShopperSelected = _tmp_1 != 0;
        final Double _tmpPricePerBuyUnitValue;
        if (_cursor.isNull(_cursorIndexOfPricePerBuyUnitValue)) {
          _tmpPricePerBuyUnitValue = null;
        } else {
          _tmpPricePerBuyUnitValue = _cursor.getDouble(_cursorIndexOfPricePerBuyUnitValue);
        }
        final String _tmpPricePerBuyUnitCurrency;
        _tmpPricePerBuyUnitCurrency = _cursor.getString(_cursorIndexOfPricePerBuyUnitCurrency);
        final Float _tmpCustomerSelectedQuantity;
        if (_cursor.isNull(_cursorIndexOfCustomerSelectedQuantity)) {
          _tmpCustomerSelectedQuantity = null;
        } else {
          _tmpCustomerSelectedQuantity = _cursor.getFloat(_cursorIndexOfCustomerSelectedQuantity);
        }
        final String _tmpRawSupportedUnitBuyUnit;
        _tmpRawSupportedUnitBuyUnit = _cursor.getString(_cursorIndexOfRawSupportedUnitBuyUnit);
        final String _tmpRawSupportedUserUnitBuyUnit;
        _tmpRawSupportedUserUnitBuyUnit = _cursor.getString(_cursorIndexOfRawSupportedUserUnitBuyUnit);
        final String _tmpSaleRestriction;
        _tmpSaleRestriction = _cursor.getString(_cursorIndexOfSaleRestriction);
        _item = new ProductAlternativeEntity(_tmpId,_tmpOrderUuid,_tmpOriginalProductId,_tmpAlternativeId,_tmpOriginalProductType,_tmpProductDetailsId,_tmpProductDetailsName,_tmpProductDetailsBrand,_tmpProductDetailsPackage,_tmpProductDetailsCategory,_tmpProductDetailsImgUrl,_tmpProductDetailsScannedBarcode,_tmpRequester,_tmpBranchPriceAmountValue,_tmpBranchPriceAmountCurrency,_tmpShopperPriceAmountValue,_tmpShopperPriceAmountCurrency,_tmpUnitConversionRate,_tmpQuantity,_tmpUserQuantity,_tmpCustomRequest,_tmpSelected,_tmpShopperSelected,_tmpPricePerBuyUnitValue,_tmpPricePerBuyUnitCurrency,_tmpCustomerSelectedQuantity,_tmpRawSupportedUnitBuyUnit,_tmpRawSupportedUserUnitBuyUnit,_tmpSaleRestriction);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every alternative of one order, for all of its products, in ascending id order.
   */
  @Override
  public List<ProductAlternativeEntity> getAlternativesOfAnOrder(final String orderId) {
    final String _sql = "SELECT * FROM product_alternative WHERE order_id = ? ORDER BY id ASC";
    // One slot for the order id; no product id plays any part in this query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Rows with a NULL order_id cannot be listed through this method: binding null here yields an
    // empty list, because the comparison never matches NULL.
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOriginalProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_product_id");
      final int _cursorIndexOfAlternativeId = CursorUtil.getColumnIndexOrThrow(_cursor, "alternative_id");
      final int _cursorIndexOfOriginalProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "original_product_type");
      final int _cursorIndexOfProductDetailsId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_id");
      final int _cursorIndexOfProductDetailsName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_name");
      final int _cursorIndexOfProductDetailsBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "product_brand");
      final int _cursorIndexOfProductDetailsPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_package");
      final int _cursorIndexOfProductDetailsCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_category");
      final int _cursorIndexOfProductDetailsImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_img_url");
      final int _cursorIndexOfProductDetailsScannedBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_scanned_bar_code");
      final int _cursorIndexOfRequester = CursorUtil.getColumnIndexOrThrow(_cursor, "requester");
      final int _cursorIndexOfBranchPriceAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_price_amount_value");
      final int _cursorIndexOfBranchPriceAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_price_amount_currency");
      final int _cursorIndexOfShopperPriceAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "shopper_price_amount_value");
      final int _cursorIndexOfShopperPriceAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "shopper_price_amount_currency");
      final int _cursorIndexOfUnitConversionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_conversion_rate");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfUserQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "user_quantity");
      final int _cursorIndexOfCustomRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_request");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfShopperSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "shopper_selected");
      final int _cursorIndexOfPricePerBuyUnitValue = CursorUtil.getColumnIndexOrThrow(_cursor, "price_per_buy_unit_value");
      final int _cursorIndexOfPricePerBuyUnitCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "price_per_buy_unit_currency");
      final int _cursorIndexOfCustomerSelectedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_selected_quantity");
      final int _cursorIndexOfRawSupportedUnitBuyUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "supported_buy_unit");
      final int _cursorIndexOfRawSupportedUserUnitBuyUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "supported_user_buy_unit");
      final int _cursorIndexOfSaleRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_restriction");
      final List<ProductAlternativeEntity> _result = new ArrayList<ProductAlternativeEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductAlternativeEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpOrderUuid;
        _tmpOrderUuid = _cursor.getString(_cursorIndexOfOrderUuid);
        final Long _tmpOriginalProductId;
        if (_cursor.isNull(_cursorIndexOfOriginalProductId)) {
          _tmpOriginalProductId = null;
        } else {
          _tmpOriginalProductId = _cursor.getLong(_cursorIndexOfOriginalProductId);
        }
        final String _tmpAlternativeId;
        _tmpAlternativeId = _cursor.getString(_cursorIndexOfAlternativeId);
        final String _tmpOriginalProductType;
        _tmpOriginalProductType = _cursor.getString(_cursorIndexOfOriginalProductType);
        final Long _tmpProductDetailsId;
        if (_cursor.isNull(_cursorIndexOfProductDetailsId)) {
          _tmpProductDetailsId = null;
        } else {
          _tmpProductDetailsId = _cursor.getLong(_cursorIndexOfProductDetailsId);
        }
        final String _tmpProductDetailsName;
        _tmpProductDetailsName = _cursor.getString(_cursorIndexOfProductDetailsName);
        final String _tmpProductDetailsBrand;
        _tmpProductDetailsBrand = _cursor.getString(_cursorIndexOfProductDetailsBrand);
        final String _tmpProductDetailsPackage;
        _tmpProductDetailsPackage = _cursor.getString(_cursorIndexOfProductDetailsPackage);
        final String _tmpProductDetailsCategory;
        _tmpProductDetailsCategory = _cursor.getString(_cursorIndexOfProductDetailsCategory);
        final String _tmpProductDetailsImgUrl;
        _tmpProductDetailsImgUrl = _cursor.getString(_cursorIndexOfProductDetailsImgUrl);
        final String _tmpProductDetailsScannedBarcode;
        _tmpProductDetailsScannedBarcode = _cursor.getString(_cursorIndexOfProductDetailsScannedBarcode);
        final String _tmpRequester;
        _tmpRequester = _cursor.getString(_cursorIndexOfRequester);
        final Double _tmpBranchPriceAmountValue;
        if (_cursor.isNull(_cursorIndexOfBranchPriceAmountValue)) {
          _tmpBranchPriceAmountValue = null;
        } else {
          _tmpBranchPriceAmountValue = _cursor.getDouble(_cursorIndexOfBranchPriceAmountValue);
        }
        final String _tmpBranchPriceAmountCurrency;
        _tmpBranchPriceAmountCurrency = _cursor.getString(_cursorIndexOfBranchPriceAmountCurrency);
        final Double _tmpShopperPriceAmountValue;
        if (_cursor.isNull(_cursorIndexOfShopperPriceAmountValue)) {
          _tmpShopperPriceAmountValue = null;
        } else {
          _tmpShopperPriceAmountValue = _cursor.getDouble(_cursorIndexOfShopperPriceAmountValue);
        }
        final String _tmpShopperPriceAmountCurrency;
        _tmpShopperPriceAmountCurrency = _cursor.getString(_cursorIndexOfShopperPriceAmountCurrency);
        final Float _tmpUnitConversionRate;
        if (_cursor.isNull(_cursorIndexOfUnitConversionRate)) {
          _tmpUnitConversionRate = null;
        } else {
          _tmpUnitConversionRate = _cursor.getFloat(_cursorIndexOfUnitConversionRate);
        }
        final Float _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getFloat(_cursorIndexOfQuantity);
        }
        final Float _tmpUserQuantity;
        if (_cursor.isNull(_cursorIndexOfUserQuantity)) {
          _tmpUserQuantity = null;
        } else {
          _tmpUserQuantity = _cursor.getFloat(_cursorIndexOfUserQuantity);
        }
        final String _tmpCustomRequest;
        _tmpCustomRequest = _cursor.getString(_cursorIndexOfCustomRequest);
        final boolean _tmpSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp != 0;
        final boolean _tmpShopperSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShopperSelected);
        _tmpShopperSelected = _tmp_1 != 0;
        final Double _tmpPricePerBuyUnitValue;
        if (_cursor.isNull(_cursorIndexOfPricePerBuyUnitValue)) {
          _tmpPricePerBuyUnitValue = null;
        } else {
          _tmpPricePerBuyUnitValue = _cursor.getDouble(_cursorIndexOfPricePerBuyUnitValue);
        }
        final String _tmpPricePerBuyUnitCurrency;
        _tmpPricePerBuyUnitCurrency = _cursor.getString(_cursorIndexOfPricePerBuyUnitCurrency);
        final Float _tmpCustomerSelectedQuantity;
        if (_cursor.isNull(_cursorIndexOfCustomerSelectedQuantity)) {
          _tmpCustomerSelectedQuantity = null;
        } else {
          _tmpCustomerSelectedQuantity = _cursor.getFloat(_cursorIndexOfCustomerSelectedQuantity);
        }
        final String _tmpRawSupportedUnitBuyUnit;
        _tmpRawSupportedUnitBuyUnit = _cursor.getString(_cursorIndexOfRawSupportedUnitBuyUnit);
        final String _tmpRawSupportedUserUnitBuyUnit;
        _tmpRawSupportedUserUnitBuyUnit = _cursor.getString(_cursorIndexOfRawSupportedUserUnitBuyUnit);
        final String _tmpSaleRestriction;
        _tmpSaleRestriction = _cursor.getString(_cursorIndexOfSaleRestriction);
        _item = new ProductAlternativeEntity(_tmpId,_tmpOrderUuid,_tmpOriginalProductId,_tmpAlternativeId,_tmpOriginalProductType,_tmpProductDetailsId,_tmpProductDetailsName,_tmpProductDetailsBrand,_tmpProductDetailsPackage,_tmpProductDetailsCategory,_tmpProductDetailsImgUrl,_tmpProductDetailsScannedBarcode,_tmpRequester,_tmpBranchPriceAmountValue,_tmpBranchPriceAmountCurrency,_tmpShopperPriceAmountValue,_tmpShopperPriceAmountCurrency,_tmpUnitConversionRate,_tmpQuantity,_tmpUserQuantity,_tmpCustomRequest,_tmpSelected,_tmpShopperSelected,_tmpPricePerBuyUnitValue,_tmpPricePerBuyUnitCurrency,_tmpCustomerSelectedQuantity,_tmpRawSupportedUnitBuyUnit,_tmpRawSupportedUserUnitBuyUnit,_tmpSaleRestriction);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads one alternative by row id and returns null when no row has that id, so callers must
   * handle a missing alternative.
   */
  @Override
  public ProductAlternativeEntity getAlternative(final long id) {
    final String _sql = "SELECT * FROM product_alternative WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOriginalProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_product_id");
      final int _cursorIndexOfAlternativeId = CursorUtil.getColumnIndexOrThrow(_cursor, "alternative_id");
      final int _cursorIndexOfOriginalProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "original_product_type");
      final int _cursorIndexOfProductDetailsId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_id");
      final int _cursorIndexOfProductDetailsName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_name");
      final int _cursorIndexOfProductDetailsBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "product_brand");
      final int _cursorIndexOfProductDetailsPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_package");
      final int _cursorIndexOfProductDetailsCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_category");
      final int _cursorIndexOfProductDetailsImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_img_url");
      final int _cursorIndexOfProductDetailsScannedBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_scanned_bar_code");
      final int _cursorIndexOfRequester = CursorUtil.getColumnIndexOrThrow(_cursor, "requester");
      final int _cursorIndexOfBranchPriceAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_price_amount_value");
      final int _cursorIndexOfBranchPriceAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_price_amount_currency");
      final int _cursorIndexOfShopperPriceAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "shopper_price_amount_value");
      final int _cursorIndexOfShopperPriceAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "shopper_price_amount_currency");
      final int _cursorIndexOfUnitConversionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_conversion_rate");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfUserQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "user_quantity");
      final int _cursorIndexOfCustomRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_request");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfShopperSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "shopper_selected");
      final int _cursorIndexOfPricePerBuyUnitValue = CursorUtil.getColumnIndexOrThrow(_cursor, "price_per_buy_unit_value");
      final int _cursorIndexOfPricePerBuyUnitCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "price_per_buy_unit_currency");
      final int _cursorIndexOfCustomerSelectedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_selected_quantity");
      final int _cursorIndexOfRawSupportedUnitBuyUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "supported_buy_unit");
      final int _cursorIndexOfRawSupportedUserUnitBuyUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "supported_user_buy_unit");
      final int _cursorIndexOfSaleRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_restriction");
      // Assigned in exactly one of the two branches below: either the mapped entity or null.
      final ProductAlternativeEntity _result;
      // moveToFirst returns false on an empty cursor, which selects the null branch. If more than
      // one row matched, only the first would be mapped and the rest ignored.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpOrderUuid;
        _tmpOrderUuid = _cursor.getString(_cursorIndexOfOrderUuid);
        final Long _tmpOriginalProductId;
        if (_cursor.isNull(_cursorIndexOfOriginalProductId)) {
          _tmpOriginalProductId = null;
        } else {
          _tmpOriginalProductId = _cursor.getLong(_cursorIndexOfOriginalProductId);
        }
        final String _tmpAlternativeId;
        _tmpAlternativeId = _cursor.getString(_cursorIndexOfAlternativeId);
        final String _tmpOriginalProductType;
        _tmpOriginalProductType = _cursor.getString(_cursorIndexOfOriginalProductType);
        final Long _tmpProductDetailsId;
        if (_cursor.isNull(_cursorIndexOfProductDetailsId)) {
          _tmpProductDetailsId = null;
        } else {
          _tmpProductDetailsId = _cursor.getLong(_cursorIndexOfProductDetailsId);
        }
        final String _tmpProductDetailsName;
        _tmpProductDetailsName = _cursor.getString(_cursorIndexOfProductDetailsName);
        final String _tmpProductDetailsBrand;
        _tmpProductDetailsBrand = _cursor.getString(_cursorIndexOfProductDetailsBrand);
        final String _tmpProductDetailsPackage;
        _tmpProductDetailsPackage = _cursor.getString(_cursorIndexOfProductDetailsPackage);
        final String _tmpProductDetailsCategory;
        _tmpProductDetailsCategory = _cursor.getString(_cursorIndexOfProductDetailsCategory);
        final String _tmpProductDetailsImgUrl;
        _tmpProductDetailsImgUrl = _cursor.getString(_cursorIndexOfProductDetailsImgUrl);
        final String _tmpProductDetailsScannedBarcode;
        _tmpProductDetailsScannedBarcode = _cursor.getString(_cursorIndexOfProductDetailsScannedBarcode);
        final String _tmpRequester;
        _tmpRequester = _cursor.getString(_cursorIndexOfRequester);
        final Double _tmpBranchPriceAmountValue;
        if (_cursor.isNull(_cursorIndexOfBranchPriceAmountValue)) {
          _tmpBranchPriceAmountValue = null;
        } else {
          _tmpBranchPriceAmountValue = _cursor.getDouble(_cursorIndexOfBranchPriceAmountValue);
        }
        final String _tmpBranchPriceAmountCurrency;
        _tmpBranchPriceAmountCurrency = _cursor.getString(_cursorIndexOfBranchPriceAmountCurrency);
        final Double _tmpShopperPriceAmountValue;
        if (_cursor.isNull(_cursorIndexOfShopperPriceAmountValue)) {
          _tmpShopperPriceAmountValue = null;
        } else {
          _tmpShopperPriceAmountValue = _cursor.getDouble(_cursorIndexOfShopperPriceAmountValue);
        }
        final String _tmpShopperPriceAmountCurrency;
        _tmpShopperPriceAmountCurrency = _cursor.getString(_cursorIndexOfShopperPriceAmountCurrency);
        final Float _tmpUnitConversionRate;
        if (_cursor.isNull(_cursorIndexOfUnitConversionRate)) {
          _tmpUnitConversionRate = null;
        } else {
          _tmpUnitConversionRate = _cursor.getFloat(_cursorIndexOfUnitConversionRate);
        }
        final Float _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getFloat(_cursorIndexOfQuantity);
        }
        final Float _tmpUserQuantity;
        if (_cursor.isNull(_cursorIndexOfUserQuantity)) {
          _tmpUserQuantity = null;
        } else {
          _tmpUserQuantity = _cursor.getFloat(_cursorIndexOfUserQuantity);
        }
        final String _tmpCustomRequest;
        _tmpCustomRequest = _cursor.getString(_cursorIndexOfCustomRequest);
        final boolean _tmpSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp != 0;
        final boolean _tmpShopperSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShopperSelected);
        _tmpShopperSelected = _tmp_1 != 0;
        final Double _tmpPricePerBuyUnitValue;
        if (_cursor.isNull(_cursorIndexOfPricePerBuyUnitValue)) {
          _tmpPricePerBuyUnitValue = null;
        } else {
          _tmpPricePerBuyUnitValue = _cursor.getDouble(_cursorIndexOfPricePerBuyUnitValue);
        }
        final String _tmpPricePerBuyUnitCurrency;
        _tmpPricePerBuyUnitCurrency = _cursor.getString(_cursorIndexOfPricePerBuyUnitCurrency);
        final Float _tmpCustomerSelectedQuantity;
        if (_cursor.isNull(_cursorIndexOfCustomerSelectedQuantity)) {
          _tmpCustomerSelectedQuantity = null;
        } else {
          _tmpCustomerSelectedQuantity = _cursor.getFloat(_cursorIndexOfCustomerSelectedQuantity);
        }
        final String _tmpRawSupportedUnitBuyUnit;
        _tmpRawSupportedUnitBuyUnit = _cursor.getString(_cursorIndexOfRawSupportedUnitBuyUnit);
        final String _tmpRawSupportedUserUnitBuyUnit;
        _tmpRawSupportedUserUnitBuyUnit = _cursor.getString(_cursorIndexOfRawSupportedUserUnitBuyUnit);
        final String _tmpSaleRestriction;
        _tmpSaleRestriction = _cursor.getString(_cursorIndexOfSaleRestriction);
        _result = new ProductAlternativeEntity(_tmpId,_tmpOrderUuid,_tmpOriginalProductId,_tmpAlternativeId,_tmpOriginalProductType,_tmpProductDetailsId,_tmpProductDetailsName,_tmpProductDetailsBrand,_tmpProductDetailsPackage,_tmpProductDetailsCategory,_tmpProductDetailsImgUrl,_tmpProductDetailsScannedBarcode,_tmpRequester,_tmpBranchPriceAmountValue,_tmpBranchPriceAmountCurrency,_tmpShopperPriceAmountValue,_tmpShopperPriceAmountCurrency,_tmpUnitConversionRate,_tmpQuantity,_tmpUserQuantity,_tmpCustomRequest,_tmpSelected,_tmpShopperSelected,_tmpPricePerBuyUnitValue,_tmpPricePerBuyUnitCurrency,_tmpCustomerSelectedQuantity,_tmpRawSupportedUnitBuyUnit,_tmpRawSupportedUserUnitBuyUnit,_tmpSaleRestriction);
      } else {
        _result = null;
      }
      // The result holds only values copied out of the cursor, so closing the cursor in the
      // finally does not affect the returned entity.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the alternatives of one product in one order without loading any row data. A null
   * orderId counts 0, by the same NULL rule as the other order-filtered queries.
   */
  @Override
  public int getAlternativesCountOfProduct(final long productId, final String orderId) {
    final String _sql = "SELECT COUNT(*) FROM product_alternative WHERE original_product_id = ? AND order_id == ?";
    // Uses the same WHERE clause as the delete for this filter, so the count equals the number of
    // rows deleteAlternativesOfProduct would remove for the same arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    _argIndex = 2;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    __db.assertNotSuspendingTransaction();
    // The count query opens a cursor just like the row readers and must be closed the same way,
    // which the finally below does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) with no GROUP BY yields exactly one row with one column, 0 when nothing matches,
      // so reading column 0 by position is enough and no name lookup is done.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Reached only if the cursor comes back with no row; the result is then 0, the same as a
        // count with no matches.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks an alternative up by its alternative_id text rather than by row id. It returns null when
   * nothing matches, and also when alternativeId is null, since the comparison never matches NULL.
   */
  @Override
  public ProductAlternativeEntity getAlternativeSelected(final String alternativeId) {
    // There is no ORDER BY, so if several rows share the same alternative_id, SQLite decides which
    // of them moveToFirst lands on.
    final String _sql = "SELECT * FROM product_alternative WHERE alternative_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null is bound as SQL NULL rather than rejected, so a null alternativeId is not an error; it
    // simply finds no row.
    if (alternativeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, alternativeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOriginalProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_product_id");
      final int _cursorIndexOfAlternativeId = CursorUtil.getColumnIndexOrThrow(_cursor, "alternative_id");
      final int _cursorIndexOfOriginalProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "original_product_type");
      final int _cursorIndexOfProductDetailsId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_id");
      final int _cursorIndexOfProductDetailsName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_name");
      final int _cursorIndexOfProductDetailsBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "product_brand");
      final int _cursorIndexOfProductDetailsPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_package");
      final int _cursorIndexOfProductDetailsCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_category");
      final int _cursorIndexOfProductDetailsImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_img_url");
      final int _cursorIndexOfProductDetailsScannedBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_scanned_bar_code");
      final int _cursorIndexOfRequester = CursorUtil.getColumnIndexOrThrow(_cursor, "requester");
      final int _cursorIndexOfBranchPriceAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_price_amount_value");
      final int _cursorIndexOfBranchPriceAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_price_amount_currency");
      final int _cursorIndexOfShopperPriceAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "shopper_price_amount_value");
      final int _cursorIndexOfShopperPriceAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "shopper_price_amount_currency");
      final int _cursorIndexOfUnitConversionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_conversion_rate");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfUserQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "user_quantity");
      final int _cursorIndexOfCustomRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_request");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfShopperSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "shopper_selected");
      final int _cursorIndexOfPricePerBuyUnitValue = CursorUtil.getColumnIndexOrThrow(_cursor, "price_per_buy_unit_value");
      final int _cursorIndexOfPricePerBuyUnitCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "price_per_buy_unit_currency");
      final int _cursorIndexOfCustomerSelectedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_selected_quantity");
      final int _cursorIndexOfRawSupportedUnitBuyUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "supported_buy_unit");
      final int _cursorIndexOfRawSupportedUserUnitBuyUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "supported_user_buy_unit");
      final int _cursorIndexOfSaleRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_restriction");
      final ProductAlternativeEntity _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpOrderUuid;
        _tmpOrderUuid = _cursor.getString(_cursorIndexOfOrderUuid);
        final Long _tmpOriginalProductId;
        if (_cursor.isNull(_cursorIndexOfOriginalProductId)) {
          _tmpOriginalProductId = null;
        } else {
          _tmpOriginalProductId = _cursor.getLong(_cursorIndexOfOriginalProductId);
        }
        final String _tmpAlternativeId;
        _tmpAlternativeId = _cursor.getString(_cursorIndexOfAlternativeId);
        final String _tmpOriginalProductType;
        _tmpOriginalProductType = _cursor.getString(_cursorIndexOfOriginalProductType);
        final Long _tmpProductDetailsId;
        if (_cursor.isNull(_cursorIndexOfProductDetailsId)) {
          _tmpProductDetailsId = null;
        } else {
          _tmpProductDetailsId = _cursor.getLong(_cursorIndexOfProductDetailsId);
        }
        final String _tmpProductDetailsName;
        _tmpProductDetailsName = _cursor.getString(_cursorIndexOfProductDetailsName);
        final String _tmpProductDetailsBrand;
        _tmpProductDetailsBrand = _cursor.getString(_cursorIndexOfProductDetailsBrand);
        final String _tmpProductDetailsPackage;
        _tmpProductDetailsPackage = _cursor.getString(_cursorIndexOfProductDetailsPackage);
        final String _tmpProductDetailsCategory;
        _tmpProductDetailsCategory = _cursor.getString(_cursorIndexOfProductDetailsCategory);
        final String _tmpProductDetailsImgUrl;
        _tmpProductDetailsImgUrl = _cursor.getString(_cursorIndexOfProductDetailsImgUrl);
        final String _tmpProductDetailsScannedBarcode;
        _tmpProductDetailsScannedBarcode = _cursor.getString(_cursorIndexOfProductDetailsScannedBarcode);
        final String _tmpRequester;
        _tmpRequester = _cursor.getString(_cursorIndexOfRequester);
        final Double _tmpBranchPriceAmountValue;
        if (_cursor.isNull(_cursorIndexOfBranchPriceAmountValue)) {
          _tmpBranchPriceAmountValue = null;
        } else {
          _tmpBranchPriceAmountValue = _cursor.getDouble(_cursorIndexOfBranchPriceAmountValue);
        }
        final String _tmpBranchPriceAmountCurrency;
        _tmpBranchPriceAmountCurrency = _cursor.getString(_cursorIndexOfBranchPriceAmountCurrency);
        final Double _tmpShopperPriceAmountValue;
        if (_cursor.isNull(_cursorIndexOfShopperPriceAmountValue)) {
          _tmpShopperPriceAmountValue = null;
        } else {
          _tmpShopperPriceAmountValue = _cursor.getDouble(_cursorIndexOfShopperPriceAmountValue);
        }
        final String _tmpShopperPriceAmountCurrency;
        _tmpShopperPriceAmountCurrency = _cursor.getString(_cursorIndexOfShopperPriceAmountCurrency);
        final Float _tmpUnitConversionRate;
        if (_cursor.isNull(_cursorIndexOfUnitConversionRate)) {
          _tmpUnitConversionRate = null;
        } else {
          _tmpUnitConversionRate = _cursor.getFloat(_cursorIndexOfUnitConversionRate);
        }
        final Float _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getFloat(_cursorIndexOfQuantity);
        }
        final Float _tmpUserQuantity;
        if (_cursor.isNull(_cursorIndexOfUserQuantity)) {
          _tmpUserQuantity = null;
        } else {
          _tmpUserQuantity = _cursor.getFloat(_cursorIndexOfUserQuantity);
        }
        final String _tmpCustomRequest;
        _tmpCustomRequest = _cursor.getString(_cursorIndexOfCustomRequest);
        final boolean _tmpSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp != 0;
        final boolean _tmpShopperSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShopperSelected);
        _tmpShopperSelected = _tmp_1 != 0;
        final Double _tmpPricePerBuyUnitValue;
        if (_cursor.isNull(_cursorIndexOfPricePerBuyUnitValue)) {
          _tmpPricePerBuyUnitValue = null;
        } else {
          _tmpPricePerBuyUnitValue = _cursor.getDouble(_cursorIndexOfPricePerBuyUnitValue);
        }
        final String _tmpPricePerBuyUnitCurrency;
        _tmpPricePerBuyUnitCurrency = _cursor.getString(_cursorIndexOfPricePerBuyUnitCurrency);
        final Float _tmpCustomerSelectedQuantity;
        if (_cursor.isNull(_cursorIndexOfCustomerSelectedQuantity)) {
          _tmpCustomerSelectedQuantity = null;
        } else {
          _tmpCustomerSelectedQuantity = _cursor.getFloat(_cursorIndexOfCustomerSelectedQuantity);
        }
        final String _tmpRawSupportedUnitBuyUnit;
        _tmpRawSupportedUnitBuyUnit = _cursor.getString(_cursorIndexOfRawSupportedUnitBuyUnit);
        final String _tmpRawSupportedUserUnitBuyUnit;
        _tmpRawSupportedUserUnitBuyUnit = _cursor.getString(_cursorIndexOfRawSupportedUserUnitBuyUnit);
        final String _tmpSaleRestriction;
        _tmpSaleRestriction = _cursor.getString(_cursorIndexOfSaleRestriction);
        // Construction matches the list readers; the single-row readers differ only in using
        // moveToFirst and a null fallback instead of a loop.
        _result = new ProductAlternativeEntity(_tmpId,_tmpOrderUuid,_tmpOriginalProductId,_tmpAlternativeId,_tmpOriginalProductType,_tmpProductDetailsId,_tmpProductDetailsName,_tmpProductDetailsBrand,_tmpProductDetailsPackage,_tmpProductDetailsCategory,_tmpProductDetailsImgUrl,_tmpProductDetailsScannedBarcode,_tmpRequester,_tmpBranchPriceAmountValue,_tmpBranchPriceAmountCurrency,_tmpShopperPriceAmountValue,_tmpShopperPriceAmountCurrency,_tmpUnitConversionRate,_tmpQuantity,_tmpUserQuantity,_tmpCustomRequest,_tmpSelected,_tmpShopperSelected,_tmpPricePerBuyUnitValue,_tmpPricePerBuyUnitCurrency,_tmpCustomerSelectedQuantity,_tmpRawSupportedUnitBuyUnit,_tmpRawSupportedUserUnitBuyUnit,_tmpSaleRestriction);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspending counterpart of getAlternativeSelected, with the same SQL and row mapping. The read
   * runs inside CoroutinesRoom.execute, and its result reaches the caller through the
   * continuation. The Object return follows the Kotlin suspend convention: either the result
   * itself, possibly null, or a marker meaning the call suspended.
   */
  @Override
  public Object getAlternativeByAlternativeIdAsync(final String alternativeId,
      final Continuation<? super ProductAlternativeEntity> continuation) {
    final String _sql = "SELECT * FROM product_alternative WHERE alternative_id = ?";
    // The query is acquired and bound on the calling thread before anything is handed off; after
    // that the callable owns it and releases it when the read is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (alternativeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, alternativeId);
    }
    // false tells Room no transaction is needed. Room normally runs the callable on its query
    // dispatcher, and the caller resumes with the callable's value or with the exception it threw.
    return CoroutinesRoom.execute(__db, false, new Callable<ProductAlternativeEntity>() {
      @Override
      public ProductAlternativeEntity call() throws Exception {
        // There is no assertNotSuspendingTransaction call on this path; the callable runs on
        // whatever thread Room's coroutine support picks for it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookups happen inside the callable, after the query has run, so a missing
          // column surfaces as an exception delivered to the suspended caller.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrderUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfOriginalProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_product_id");
          final int _cursorIndexOfAlternativeId = CursorUtil.getColumnIndexOrThrow(_cursor, "alternative_id");
          final int _cursorIndexOfOriginalProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "original_product_type");
          final int _cursorIndexOfProductDetailsId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_id");
          final int _cursorIndexOfProductDetailsName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_name");
          final int _cursorIndexOfProductDetailsBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "product_brand");
          final int _cursorIndexOfProductDetailsPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_package");
          final int _cursorIndexOfProductDetailsCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_category");
          final int _cursorIndexOfProductDetailsImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_img_url");
          final int _cursorIndexOfProductDetailsScannedBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_scanned_bar_code");
          final int _cursorIndexOfRequester = CursorUtil.getColumnIndexOrThrow(_cursor, "requester");
          final int _cursorIndexOfBranchPriceAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_price_amount_value");
          final int _cursorIndexOfBranchPriceAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_price_amount_currency");
          final int _cursorIndexOfShopperPriceAmountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "shopper_price_amount_value");
          final int _cursorIndexOfShopperPriceAmountCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "shopper_price_amount_currency");
          final int _cursorIndexOfUnitConversionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_conversion_rate");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUserQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "user_quantity");
          final int _cursorIndexOfCustomRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_request");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfShopperSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "shopper_selected");
          final int _cursorIndexOfPricePerBuyUnitValue = CursorUtil.getColumnIndexOrThrow(_cursor, "price_per_buy_unit_value");
          final int _cursorIndexOfPricePerBuyUnitCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "price_per_buy_unit_currency");
          final int _cursorIndexOfCustomerSelectedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_selected_quantity");
          final int _cursorIndexOfRawSupportedUnitBuyUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "supported_buy_unit");
          final int _cursorIndexOfRawSupportedUserUnitBuyUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "supported_user_buy_unit");
          final int _cursorIndexOfSaleRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_restriction");
          final ProductAlternativeEntity _result;
          // An empty cursor leads to the null branch, so the suspended caller resumes with null
          // rather than an exception.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpOrderUuid;
            _tmpOrderUuid = _cursor.getString(_cursorIndexOfOrderUuid);
            final Long _tmpOriginalProductId;
            if (_cursor.isNull(_cursorIndexOfOriginalProductId)) {
              _tmpOriginalProductId = null;
            } else {
              _tmpOriginalProductId = _cursor.getLong(_cursorIndexOfOriginalProductId);
            }
            final String _tmpAlternativeId;
            _tmpAlternativeId = _cursor.getString(_cursorIndexOfAlternativeId);
            final String _tmpOriginalProductType;
            _tmpOriginalProductType = _cursor.getString(_cursorIndexOfOriginalProductType);
            final Long _tmpProductDetailsId;
            if (_cursor.isNull(_cursorIndexOfProductDetailsId)) {
              _tmpProductDetailsId = null;
            } else {
              _tmpProductDetailsId = _cursor.getLong(_cursorIndexOfProductDetailsId);
            }
            final String _tmpProductDetailsName;
            _tmpProductDetailsName = _cursor.getString(_cursorIndexOfProductDetailsName);
            final String _tmpProductDetailsBrand;
            _tmpProductDetailsBrand = _cursor.getString(_cursorIndexOfProductDetailsBrand);
            final String _tmpProductDetailsPackage;
            _tmpProductDetailsPackage = _cursor.getString(_cursorIndexOfProductDetailsPackage);
            final String _tmpProductDetailsCategory;
            _tmpProductDetailsCategory = _cursor.getString(_cursorIndexOfProductDetailsCategory);
            final String _tmpProductDetailsImgUrl;
            _tmpProductDetailsImgUrl = _cursor.getString(_cursorIndexOfProductDetailsImgUrl);
            final String _tmpProductDetailsScannedBarcode;
            _tmpProductDetailsScannedBarcode = _cursor.getString(_cursorIndexOfProductDetailsScannedBarcode);
            final String _tmpRequester;
            _tmpRequester = _cursor.getString(_cursorIndexOfRequester);
            final Double _tmpBranchPriceAmountValue;
            if (_cursor.isNull(_cursorIndexOfBranchPriceAmountValue)) {
              _tmpBranchPriceAmountValue = null;
            } else {
              _tmpBranchPriceAmountValue = _cursor.getDouble(_cursorIndexOfBranchPriceAmountValue);
            }
            final String _tmpBranchPriceAmountCurrency;
            _tmpBranchPriceAmountCurrency = _cursor.getString(_cursorIndexOfBranchPriceAmountCurrency);
            final Double _tmpShopperPriceAmountValue;
            if (_cursor.isNull(_cursorIndexOfShopperPriceAmountValue)) {
              _tmpShopperPriceAmountValue = null;
            } else {
              _tmpShopperPriceAmountValue = _cursor.getDouble(_cursorIndexOfShopperPriceAmountValue);
            }
            final String _tmpShopperPriceAmountCurrency;
            _tmpShopperPriceAmountCurrency = _cursor.getString(_cursorIndexOfShopperPriceAmountCurrency);
            final Float _tmpUnitConversionRate;
            if (_cursor.isNull(_cursorIndexOfUnitConversionRate)) {
              _tmpUnitConversionRate = null;
            } else {
              _tmpUnitConversionRate = _cursor.getFloat(_cursorIndexOfUnitConversionRate);
            }
            final Float _tmpQuantity;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getFloat(_cursorIndexOfQuantity);
            }
            final Float _tmpUserQuantity;
            if (_cursor.isNull(_cursorIndexOfUserQuantity)) {
              _tmpUserQuantity = null;
            } else {
              _tmpUserQuantity = _cursor.getFloat(_cursorIndexOfUserQuantity);
            }
            final String _tmpCustomRequest;
            _tmpCustomRequest = _cursor.getString(_cursorIndexOfCustomRequest);
            final boolean _tmpSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp != 0;
            final boolean _tmpShopperSelected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShopperSelected);
            _tmpShopperSelected = _tmp_1 != 0;
            final Double _tmpPricePerBuyUnitValue;
            if (_cursor.isNull(_cursorIndexOfPricePerBuyUnitValue)) {
              _tmpPricePerBuyUnitValue = null;
            } else {
              _tmpPricePerBuyUnitValue = _cursor.getDouble(_cursorIndexOfPricePerBuyUnitValue);
            }
            final String _tmpPricePerBuyUnitCurrency;
            _tmpPricePerBuyUnitCurrency = _cursor.getString(_cursorIndexOfPricePerBuyUnitCurrency);
            final Float _tmpCustomerSelectedQuantity;
            if (_cursor.isNull(_cursorIndexOfCustomerSelectedQuantity)) {
              _tmpCustomerSelectedQuantity = null;
            } else {
              _tmpCustomerSelectedQuantity = _cursor.getFloat(_cursorIndexOfCustomerSelectedQuantity);
            }
            final String _tmpRawSupportedUnitBuyUnit;
            _tmpRawSupportedUnitBuyUnit = _cursor.getString(_cursorIndexOfRawSupportedUnitBuyUnit);
            final String _tmpRawSupportedUserUnitBuyUnit;
            _tmpRawSupportedUserUnitBuyUnit = _cursor.getString(_cursorIndexOfRawSupportedUserUnitBuyUnit);
            final String _tmpSaleRestriction;
            _tmpSaleRestriction = _cursor.getString(_cursorIndexOfSaleRestriction);
            _result = new ProductAlternativeEntity(_tmpId,_tmpOrderUuid,_tmpOriginalProductId,_tmpAlternativeId,_tmpOriginalProductType,_tmpProductDetailsId,_tmpProductDetailsName,_tmpProductDetailsBrand,_tmpProductDetailsPackage,_tmpProductDetailsCategory,_tmpProductDetailsImgUrl,_tmpProductDetailsScannedBarcode,_tmpRequester,_tmpBranchPriceAmountValue,_tmpBranchPriceAmountCurrency,_tmpShopperPriceAmountValue,_tmpShopperPriceAmountCurrency,_tmpUnitConversionRate,_tmpQuantity,_tmpUserQuantity,_tmpCustomRequest,_tmpSelected,_tmpShopperSelected,_tmpPricePerBuyUnitValue,_tmpPricePerBuyUnitCurrency,_tmpCustomerSelectedQuantity,_tmpRawSupportedUnitBuyUnit,_tmpRawSupportedUserUnitBuyUnit,_tmpSaleRestriction);
          } else {
            _result = null;
          }
          // Returning from call hands the entity back to CoroutinesRoom, which resumes the caller
          // after the finally has closed the cursor.
          return _result;
        } finally {
          _cursor.close();
          // Release sits inside the callable, so the pooled query goes back only after the read on
          // Room's thread finishes, not when this method returns.
          _statement.release();
        }
      }
    }, continuation);
  }
}
