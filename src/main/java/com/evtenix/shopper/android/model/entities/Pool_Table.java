/*
 * Maps Pool objects to and from the `pool` SQLite table for DBFlow. Static Property objects name
 * the four columns for queries. The bind methods copy model fields into ContentValues or
 * prepared-statement slots, and loadFromCursor copies a row back into a Pool. Inserts leave out
 * the autoincrement `_id`, and the saver then writes the new row id back through
 * updateAutoIncrement. isRejectable passes through a BooleanConverter that the constructor takes
 * from the DatabaseHolder, and every bind method and SQL string must keep the same column order.
 */
package com.evtenix.shopper.android.model.entities;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Pool_Table extends ModelAdapter<Pool> {
  /**
   * Primary Key
   */
  public static final Property<Long> _id
      = new Property<>(Pool.class, "_id");

  public static final Property<String> id
      = new Property<>(Pool.class, "id");

  /**
   * The converter is fetched through the adapter instance registered for the model class at call
   * time. This static field is initialised before any Pool_Table exists, so it cannot refer to the
   * instance converter directly.
   */
  public static final TypeConvertedProperty<Integer, Boolean> isRejectable
      = new TypeConvertedProperty<>(Pool.class, "isRejectable", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          return ((Pool_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
        }
      });

  public static final Property<Integer> position
      = new Property<>(Pool.class, "position");

  /**
   * Order matches the table schema and the compiled insert statement: _id, id, isRejectable,
   * position.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {_id,id,isRejectable,position};

  /**
   * Used by every bind and load path for isRejectable to turn the Boolean into the value stored in
   * the INTEGER column and back.
   */
  private final BooleanConverter global_typeConverterBooleanConverter;

  public Pool_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterBooleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<Pool> getModelClass() {
    return Pool.class;
  }

  @Override
  public final Pool newInstance() {
    return new Pool();
  }

  /**
   * IGNORE matches the INSERT OR IGNORE in both insert queries below, so an insert that breaks a
   * constraint is skipped instead of raising an error.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded brings a bare name into the backtick form the case labels use, so position and
    // `position` resolve to the same Property; any other name, including another table's column,
    // throws.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`_id`":
        return _id;
      case "`id`":
        return id;
      case "`isRejectable`":
        return isRejectable;
      case "`position`":
        return position;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Takes the row id produced by an insert and narrows it to long for the Long _id field, so later
   * updates and deletes can find the row.
   */
  @Override
  public final void updateAutoIncrement(Pool model, Number id) {
    model._id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Pool model) {
    return model._id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final String getTableName() {
    return "`pool`";
  }

  /**
   * Autoincrement saving is what lets the insert queries omit _id and fill it in afterwards
   * through updateAutoIncrement.
   */
  @Override
  public final ModelSaver<Pool> createSingleModelSaver() {
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Leaves out _id so SQLite assigns it; a null isRejectable is stored as NULL instead of being
   * passed to the converter.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Pool model) {
    values.put("`id`", model.id);
    values.put("`isRejectable`", model.isRejectable != null ? global_typeConverterBooleanConverter.getDBValue(model.isRejectable) : null);
    values.put("`position`", model.position);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Pool model) {
    values.put("`_id`", model._id);
    bindToInsertValues(values, model);
  }

  /**
   * start shifts every slot. With 0 the values fill ?1..?3 of getInsertStatementQuery; with 1,
   * from bindToStatement, they fill ?2..?4 after _id in getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Pool model, int start) {
    statement.bindStringOrNull(1 + start, model.id);
    statement.bindNumberOrNull(2 + start, model.isRejectable != null ? global_typeConverterBooleanConverter.getDBValue(model.isRejectable) : null);
    statement.bindNumberOrNull(3 + start, model.position);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Pool model) {
    statement.bindNumberOrNull(1, model._id);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Five slots for getUpdateStatementQuery: _id, id, isRejectable and position for the SET list,
   * then _id again for the WHERE clause.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Pool model) {
    statement.bindNumberOrNull(1, model._id);
    statement.bindStringOrNull(2, model.id);
    statement.bindNumberOrNull(3, model.isRejectable != null ? global_typeConverterBooleanConverter.getDBValue(model.isRejectable) : null);
    statement.bindNumberOrNull(4, model.position);
    statement.bindNumberOrNull(5, model._id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Pool model) {
    statement.bindNumberOrNull(1, model._id);
  }

  /**
   * Columns are read by name, so _id and position become null when their column is absent or NULL,
   * while a missing or NULL isRejectable still goes through the converter with null.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Pool model) {
    model._id = cursor.getLongOrDefault("_id", null);
    model.id = cursor.getStringOrDefault("id");
    int index_isRejectable = cursor.getColumnIndex("isRejectable");
    if (index_isRejectable != -1 && !cursor.isNull(index_isRejectable)) {
      model.isRejectable = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_isRejectable));
    } else {
      model.isRejectable = global_typeConverterBooleanConverter.getModelValue(null);
    }
    model.position = cursor.getIntOrDefault("position", null);
  }

  /**
   * A non-null _id of zero or below returns false without a query; otherwise a COUNT on the key
   * decides, e.g. _id 5 is true only if row 5 exists.
   */
  @Override
  public final boolean exists(Pool model, DatabaseWrapper wrapper) {
    return ((model._id != null && model._id > 0)|| model._id == null) && SQLite.selectCountOf()
    .from(Pool.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * The key condition is a single _id equality, which exists reuses.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(Pool model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model._id));
    return clause;
  }

  /**
   * IF NOT EXISTS makes this a no-op when the table is already present; the column types follow
   * the binds: id TEXT, isRejectable and position INTEGER.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `pool`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT, `isRejectable` INTEGER, `position` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR IGNORE INTO `pool`(`id`,`isRejectable`,`position`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `pool`(`_id`,`id`,`isRejectable`,`position`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `pool` WHERE `_id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `pool` SET `_id`=?,`id`=?,`isRejectable`=?,`position`=? WHERE `_id`=?";
  }
}
