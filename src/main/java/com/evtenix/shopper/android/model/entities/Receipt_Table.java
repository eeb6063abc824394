/*
 * Maps Receipt objects to and from the `receipt` SQLite table for DBFlow. Static Property objects
 * name the thirteen columns for queries. The bind methods copy fields into ContentValues or
 * prepared-statement slots, and loadFromCursor rebuilds a Receipt from a row. Inserts omit the
 * autoincrement `_id`, which the saver then writes back through updateAutoIncrement, while updates
 * and deletes find the row by `_id`. cardType is stored as its enum constant name and the two
 * boolean flags as 1 or 0, and every bind method and SQL string below must keep the same column
 * order.
 */
package com.evtenix.shopper.android.model.entities;

import android.content.ContentValues;

import com.evtenix.shopper.android.enums.ShopperCardTypes;
import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Receipt_Table extends ModelAdapter<Receipt> {
  /**
   * Primary Key
   */
  public static final Property<Long> _id
      = new Property<>(Receipt.class, "_id");

  public static final Property<String> orderId
      = new Property<>(Receipt.class, "orderId");

  public static final Property<String> orderUUID
      = new Property<>(Receipt.class, "orderUUID");

  public static final Property<String> remoteIdentifier
      = new Property<>(Receipt.class, "remoteIdentifier");

  public static final Property<String> idempotencyKey
      = new Property<>(Receipt.class, "idempotencyKey");

  public static final Property<String> total
      = new Property<>(Receipt.class, "total");

  public static final Property<String> imagePath
      = new Property<>(Receipt.class, "imagePath");

  /**
   * WrapperProperty pairs the stored String type with the ShopperCardTypes model type, because the
   * column holds the enum's name() text.
   */
  public static final WrapperProperty<String, ShopperCardTypes> cardType
      = new WrapperProperty<>(Receipt.class, "cardType");

  public static final Property<String> cardName
      = new Property<>(Receipt.class, "cardName");

  public static final Property<String> cardId
      = new Property<>(Receipt.class, "cardId");

  public static final Property<String> receiptFields
      = new Property<>(Receipt.class, "receiptFields");

  public static final Property<Boolean> canBeDeleted
      = new Property<>(Receipt.class, "canBeDeleted");

  public static final Property<Boolean> processed
      = new Property<>(Receipt.class, "processed");

  /**
   * Order follows the schema, with receiptFields ahead of the two flags even though Receipt
   * declares it last.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {_id,orderId,orderUUID,remoteIdentifier,idempotencyKey,total,imagePath,cardType,cardName,cardId,receiptFields,canBeDeleted,processed};

  public Receipt_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Receipt> getModelClass() {
    return Receipt.class;
  }

  @Override
  public final Receipt newInstance() {
    return new Receipt();
  }

  /**
   * IGNORE is why both insert queries read INSERT OR IGNORE: an insert that breaks a constraint is
   * dropped without an error instead of failing.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // A bare name is put into backtick form to match the labels, so orderId and `orderId` give the
    // same Property; unknown names throw IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`_id`":
        return _id;
      case "`orderId`":
        return orderId;
      case "`orderUUID`":
        return orderUUID;
      case "`remoteIdentifier`":
        return remoteIdentifier;
      case "`idempotencyKey`":
        return idempotencyKey;
      case "`total`":
        return total;
      case "`imagePath`":
        return imagePath;
      case "`cardType`":
        return cardType;
      case "`cardName`":
        return cardName;
      case "`cardId`":
        return cardId;
      case "`receiptFields`":
        return receiptFields;
      case "`canBeDeleted`":
        return canBeDeleted;
      case "`processed`":
        return processed;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Receives the row id produced by an insert and stores it in _id, so later updates and deletes
   * can find the row.
   */
  @Override
  public final void updateAutoIncrement(Receipt model, Number id) {
    model._id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Receipt model) {
    return model._id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final String getTableName() {
    return "`receipt`";
  }

  /**
   * Autoincrement saving is what lets the insert queries leave out _id.
   */
  @Override
  public final ModelSaver<Receipt> createSingleModelSaver() {
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Fills every column but _id. cardType goes in as its constant name or NULL, and the primitive
   * flags always go in as 1 or 0, never NULL.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Receipt model) {
    values.put("`orderId`", model.orderId);
    values.put("`orderUUID`", model.orderUUID);
    values.put("`remoteIdentifier`", model.remoteIdentifier);
    values.put("`idempotencyKey`", model.idempotencyKey);
    values.put("`total`", model.total);
    values.put("`imagePath`", model.imagePath);
    values.put("`cardType`", model.cardType != null ? model.cardType.name() : null);
    values.put("`cardName`", model.cardName);
    values.put("`cardId`", model.cardId);
    values.put("`receiptFields`", model.receiptFields);
    values.put("`canBeDeleted`", model.canBeDeleted ? 1 : 0);
    values.put("`processed`", model.processed ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Receipt model) {
    values.put("`_id`", model._id);
    bindToInsertValues(values, model);
  }

  /**
   * Slots run from 1+start to 12+start. With start 0 they fill getInsertStatementQuery; with start
   * 1, from bindToStatement, they fill ?2..?13 of getCompiledStatementQuery behind _id at ?1.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Receipt model, int start) {
    statement.bindStringOrNull(1 + start, model.orderId);
    statement.bindStringOrNull(2 + start, model.orderUUID);
    statement.bindStringOrNull(3 + start, model.remoteIdentifier);
    statement.bindStringOrNull(4 + start, model.idempotencyKey);
    statement.bindStringOrNull(5 + start, model.total);
    statement.bindStringOrNull(6 + start, model.imagePath);
    statement.bindStringOrNull(7 + start, model.cardType != null ? model.cardType.name() : null);
    statement.bindStringOrNull(8 + start, model.cardName);
    statement.bindStringOrNull(9 + start, model.cardId);
    statement.bindStringOrNull(10 + start, model.receiptFields);
    statement.bindLong(11 + start, model.canBeDeleted ? 1L : 0L);
    statement.bindLong(12 + start, model.processed ? 1L : 0L);
  }

  /**
   * _id takes slot 1 here, which is why the insert binding is shifted by one.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, Receipt model) {
    statement.bindNumberOrNull(1, model._id);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Fourteen slots for getUpdateStatementQuery: thirteen SET values in schema order, then _id once
   * more for the WHERE clause.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Receipt model) {
    statement.bindNumberOrNull(1, model._id);
    statement.bindStringOrNull(2, model.orderId);
    statement.bindStringOrNull(3, model.orderUUID);
    statement.bindStringOrNull(4, model.remoteIdentifier);
    statement.bindStringOrNull(5, model.idempotencyKey);
    statement.bindStringOrNull(6, model.total);
    statement.bindStringOrNull(7, model.imagePath);
    statement.bindStringOrNull(8, model.cardType != null ? model.cardType.name() : null);
    statement.bindStringOrNull(9, model.cardName);
    statement.bindStringOrNull(10, model.cardId);
    statement.bindStringOrNull(11, model.receiptFields);
    statement.bindLong(12, model.canBeDeleted ? 1L : 0L);
    statement.bindLong(13, model.processed ? 1L : 0L);
    // Same value as slot 1, so the WHERE matches the row by its current key and the SET keeps that
    // key unchanged.
    statement.bindNumberOrNull(14, model._id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Receipt model) {
    statement.bindNumberOrNull(1, model._id);
  }

  /**
   * Columns are read by name, so text fields and _id fall back to their defaults when a column is
   * absent or NULL; cardType and the two flags have their own fallbacks below.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Receipt model) {
    model._id = cursor.getLongOrDefault("_id", null);
    model.orderId = cursor.getStringOrDefault("orderId");
    model.orderUUID = cursor.getStringOrDefault("orderUUID");
    model.remoteIdentifier = cursor.getStringOrDefault("remoteIdentifier");
    model.idempotencyKey = cursor.getStringOrDefault("idempotencyKey");
    model.total = cursor.getStringOrDefault("total");
    model.imagePath = cursor.getStringOrDefault("imagePath");
    int index_cardType = cursor.getColumnIndex("cardType");
    if (index_cardType != -1 && !cursor.isNull(index_cardType)) {
      // valueOf throws for text with no matching constant, e.g. a name that differs in letter case
      // from every constant. Catching it yields null, so one bad value does not stop the row from
      // loading.
      try {
          model.cardType = ShopperCardTypes.valueOf(cursor.getString(index_cardType));
      } catch(IllegalArgumentException e) {
          model.cardType = null;
      }
    } else {
      model.cardType = null;
    }
    model.cardName = cursor.getStringOrDefault("cardName");
    model.cardId = cursor.getStringOrDefault("cardId");
    model.receiptFields = cursor.getStringOrDefault("receiptFields");
    // A NULL or absent flag column loads as false, because the primitive field cannot hold null.
    int index_canBeDeleted = cursor.getColumnIndex("canBeDeleted");
    if (index_canBeDeleted != -1 && !cursor.isNull(index_canBeDeleted)) {
      model.canBeDeleted = cursor.getBoolean(index_canBeDeleted);
    } else {
      model.canBeDeleted = false;
    }
    int index_processed = cursor.getColumnIndex("processed");
    if (index_processed != -1 && !cursor.isNull(index_processed)) {
      model.processed = cursor.getBoolean(index_processed);
    } else {
      model.processed = false;
    }
  }

  /**
   * Returns false at once for a non-null _id of zero or less; for a null or positive _id a COUNT
   * query on the key decides, e.g. _id 12 is true only when row 12 exists.
   */
  @Override
  public final boolean exists(Receipt model, DatabaseWrapper wrapper) {
    return ((model._id != null && model._id > 0)|| model._id == null) && SQLite.selectCountOf()
    .from(Receipt.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * The key condition is _id equality alone, which exists reuses.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(Receipt model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model._id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op when the table is already present; the column list and
    // types must stay in step with the binds above.
    return "CREATE TABLE IF NOT EXISTS `receipt`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `orderId` TEXT, `orderUUID` TEXT, `remoteIdentifier` TEXT, `idempotencyKey` TEXT, `total` TEXT, `imagePath` TEXT, `cardType` TEXT, `cardName` TEXT, `cardId` TEXT, `receiptFields` TEXT, `canBeDeleted` INTEGER, `processed` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Twelve placeholders, one per non-key column, filled by bindToInsertStatement with start 0.
    return "INSERT OR IGNORE INTO `receipt`(`orderId`,`orderUUID`,`remoteIdentifier`,`idempotencyKey`,`total`,`imagePath`,`cardType`,`cardName`,`cardId`,`receiptFields`,`canBeDeleted`,`processed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Thirteen placeholders including _id, filled by bindToStatement.
    return "INSERT OR IGNORE INTO `receipt`(`_id`,`orderId`,`orderUUID`,`remoteIdentifier`,`idempotencyKey`,`total`,`imagePath`,`cardType`,`cardName`,`cardId`,`receiptFields`,`canBeDeleted`,`processed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Its single placeholder is bound to the model's _id by bindToDeleteStatement.
    return "DELETE FROM `receipt` WHERE `_id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The WHERE on _id matches the fourteenth slot bound in bindToUpdateStatement.
    return "UPDATE `receipt` SET `_id`=?,`orderId`=?,`orderUUID`=?,`remoteIdentifier`=?,`idempotencyKey`=?,`total`=?,`imagePath`=?,`cardType`=?,`cardName`=?,`cardId`=?,`receiptFields`=?,`canBeDeleted`=?,`processed`=? WHERE `_id`=?";
  }
}
