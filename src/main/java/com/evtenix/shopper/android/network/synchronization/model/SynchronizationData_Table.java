/*
 * Maps SynchronizationData objects to the `SynchronizationData` SQLite table for DBFlow. It
 * declares the four columns as query properties, binds model fields into insert, update and delete
 * statements, fills models from cursor rows and builds the primary-key clause on id. The id is
 * auto-incremented: the plain insert query leaves it out so SQLite assigns it, and the
 * auto-increment saver writes the new value back through updateAutoIncrement. Null string fields
 * are stored as SQL NULL, and every binding helper follows the column order actionIdentifier, key,
 * value used in the query strings.
 */
package com.evtenix.shopper.android.network.synchronization.model;

import android.content.ContentValues;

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

public final class SynchronizationData_Table extends ModelAdapter<SynchronizationData> {

  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(SynchronizationData.class, "id");

  public static final Property<String> actionIdentifier = new Property<String>(SynchronizationData.class, "actionIdentifier");

  public static final Property<String> key = new Property<String>(SynchronizationData.class, "key");

  public static final Property<String> value = new Property<String>(SynchronizationData.class, "value");

  /**
   * Same order as the columns in getCreationQuery and getCompiledStatementQuery: id,
   * actionIdentifier, key, value.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, actionIdentifier, key, value};

  public SynchronizationData_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SynchronizationData> getModelClass() {
    return SynchronizationData.class;
  }

  @Override
  public final String getTableName() {
    return "`SynchronizationData`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "key" and "`key`" both resolve to the key
    // property, while any other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`actionIdentifier`":
        return actionIdentifier;
      case "`key`":
        return key;
      case "`value`":
        return value;
      case "`id`":
        return id;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(SynchronizationData model, Number id) {
    // Receives the row id produced by an insert; longValue turns, for example, an Integer 7 into
    // 7L on the model.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(SynchronizationData model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SynchronizationData model) {
    // Binds only the three non-id columns, so an insert built from these values leaves id for
    // SQLite to assign.
    if (model.actionIdentifier != null) {
      values.put("`actionIdentifier`", model.actionIdentifier);
    } else {
      values.putNull("`actionIdentifier`");
    }

    if (model.key != null) {
      values.put("`key`", model.key);
    } else {
      values.putNull("`key`");
    }

    if (model.value != null) {
      values.put("`value`", model.value);
    } else {
      values.putNull("`value`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, SynchronizationData model) {
    // Adds id ahead of the other columns so the ContentValues hold all four columns.
    if (model.id != null) {
      values.put("`id`", model.id);
    } else {
      values.putNull("`id`");
    }

    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SynchronizationData model, int start) {
    // Positions are offset by start. With start 0 this binds 1 to 3 for getInsertStatementQuery;
    // with start 1, from bindToStatement, it binds 2 to 4 after id in getCompiledStatementQuery.
    if (model.actionIdentifier != null) {
      statement.bindString(start + 1, model.actionIdentifier);
    } else {
      statement.bindNull(start + 1);
    }


    if (model.key != null) {
      statement.bindString(start + 2, model.key);
    } else {
      statement.bindNull(start + 2);
    }


    if (model.value != null) {
      statement.bindString(start + 3, model.value);
    } else {
      statement.bindNull(start + 3);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SynchronizationData model) {
    // id takes position 1 of the compiled insert, and the remaining three columns follow through
    // bindToInsertStatement with start 1.
    if (model.id != null) {
      statement.bindNumber(1, model.id);
    } else {
      statement.bindNull(1);
    }

    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SynchronizationData model) {
    // Positions 1 to 4 fill the SET list of getUpdateStatementQuery in its column order.
    if (model.id != null) {
      statement.bindNumber(1, model.id);
    } else {
      statement.bindNull(1);
    }

    if (model.actionIdentifier != null) {
      statement.bindString(2, model.actionIdentifier);
    } else {
      statement.bindNull(2);
    }


    if (model.key != null) {
      statement.bindString(3, model.key);
    } else {
      statement.bindNull(3);
    }


    if (model.value != null) {
      statement.bindString(4, model.value);
    } else {
      statement.bindNull(4);
    }


    // Position 5 is the WHERE id placeholder and gets the same id, so the row is matched by its
    // current id.
    if (model.id != null) {
      statement.bindNumber(5, model.id);
    } else {
      statement.bindNull(5);
    }

  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SynchronizationData model) {
    // Fills the only placeholder of getDeleteStatementQuery.
    if (model.id != null) {
      statement.bindNumber(1, model.id);
    } else {
      statement.bindNull(1);
    }

  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SynchronizationData model) {
    // The null default keeps a missing or NULL id as null rather than 0.
    model.id = cursor.getLongOrDefault("id", null);
    model.actionIdentifier = cursor.getStringOrDefault("actionIdentifier");
    model.key = cursor.getStringOrDefault("key");
    model.value = cursor.getStringOrDefault("value");
  }

  @Override
  public final boolean exists(SynchronizationData model, DatabaseWrapper wrapper) {
    // An id of zero or below returns false without querying. A null or positive id runs a count on
    // getPrimaryConditionClause, so id 5 is true only if row 5 is stored.
    return ((model.id != null && model.id > 0) || model.id == null)

        && SQLite.selectCountOf()
        .from(SynchronizationData.class)
        .where(getPrimaryConditionClause(model))
        .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SynchronizationData model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out id so SQLite assigns the next auto-increment value.
    return "INSERT INTO `SynchronizationData`(`actionIdentifier`,`key`,`value`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SynchronizationData`(`id`,`actionIdentifier`,`key`,`value`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Every non-key column is nullable TEXT.
    return "CREATE TABLE IF NOT EXISTS `SynchronizationData`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `actionIdentifier` TEXT, `key` TEXT, `value` TEXT)";
  }

  @Override
  public final SynchronizationData newInstance() {
    return new SynchronizationData();
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The trailing placeholder is the WHERE id, filled at position 5 by bindToUpdateStatement.
    return "UPDATE `SynchronizationData` SET `id`=?,`actionIdentifier`=?,`key`=?,`value`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SynchronizationData` WHERE `id`=?";
  }

  @Override
  public final ModelSaver<SynchronizationData> createSingleModelSaver() {
    // The auto-increment saver is what routes new ids back into the model through
    // updateAutoIncrement.
    return new AutoIncrementModelSaver<SynchronizationData>();
  }

}
