/*
 * Maps the Shopper model to a one-column SQLite table named `shopper` for DBFlow's ModelAdapter,
 * whose only column is the auto-incrementing `_id` key. DBFlow calls these methods to build SQL,
 * bind the model's `_id` into prepared statements, read it back from cursors and write the new row
 * id into the model after an insert. Because the key is the only column, the insert query supplies
 * NULL for `_id` so SQLite picks the value, while updates and deletes find the row by that same
 * key.
 */
package com.evtenix.shopper.android.model.entities;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Shopper_Table extends ModelAdapter<Shopper> {

  /**
   * Column property for the key, used by getProperty and by the where clause in
   * getPrimaryConditionClause.
   */
  public static final Property<Long> _id = new Property<>(Shopper.class, "_id");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id};

  public Shopper_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Shopper> getModelClass() {
    return Shopper.class;
  }

  @Override
  public final String getTableName() {
    return "`shopper`";
  }

  @Override
  public final Shopper newInstance() {
    return new Shopper();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Matches the INSERT OR IGNORE text of both insert queries below, so a conflicting insert is
    // skipped rather than raising an error.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "_id" and "`_id`" reach the single
    // case; any other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(Shopper model, Number id) {
    // Receives the row id SQLite assigned on insert; for example, an id of 7 is stored as
    // model._id = 7L.
    model._id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Shopper model) {
    return model._id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final ModelSaver<Shopper> createSingleModelSaver() {
    // This saver relies on getInsertStatementQuery inserting NULL for the key and on
    // updateAutoIncrement writing the assigned key back.
    return new AutoIncrementModelSaver<Shopper>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Empty because the insert query has no placeholders; its key is the literal NULL.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Shopper model, int start) {
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, Shopper model) {
    // The key goes in first, then bindToInsertValues adds its values, which for this table are
    // none.
    contentValues.put("`_id`", model._id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Shopper model) {
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Shopper model) {
    // Fills the single placeholder of getCompiledStatementQuery; the insert-statement binder
    // called next adds nothing.
    statement.bindNumberOrNull(1, model._id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Shopper model) {
    // Both update placeholders get the same value, so the SET rewrites `_id` with itself and the
    // WHERE finds the row by it.
    statement.bindNumberOrNull(1, model._id);
    statement.bindNumberOrNull(2, model._id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Shopper model) {
    statement.bindNumberOrNull(1, model._id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Shopper model) {
    // A null default leaves `_id` null when the column holds NULL.
    model._id = cursor.getLongOrDefault("_id", null);
  }

  @Override
  public final boolean exists(Shopper model, DatabaseWrapper wrapper) {
    // Null or positive ids go on to a COUNT query on the key; zero or negative ids return false
    // without touching the database, e.g. _id = 0 gives false, while _id = 5 is true only if row 5
    // exists.
    return ((model._id != null && model._id > 0) || model._id == null)
    && SQLite.selectCountOf()
    .from(Shopper.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Shopper model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model._id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR IGNORE INTO `shopper`(`_id`) VALUES (NULL)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `shopper` SET `_id`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `shopper` WHERE `_id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `shopper`(`_id`) VALUES (?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT makes SQLite assign keys larger than any key used before in this table.
    return "CREATE TABLE IF NOT EXISTS `shopper`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT)";
  }
}
