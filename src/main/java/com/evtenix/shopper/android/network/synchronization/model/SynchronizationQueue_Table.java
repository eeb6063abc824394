/*
 * Maps SynchronizationQueue objects to a one-column SQLite table keyed by identifier. It extends
 * DBFlow's save, insert, update and delete so each also applies to the queue's tasks. Loading a
 * row sets the identifier and then calls getTasks, which queries the tasks stored under that
 * identifier, so a loaded queue comes with its task list. The cascading methods first write or
 * remove the queue row, then pass getTasks() to the SynchronizedNetworkingTask adapter; delete
 * also sets the in-memory list to null.
 */
package com.evtenix.shopper.android.network.synchronization.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Queue that holds a collection of tasks. Resumes execution of all tasks when available and ensures the order of execution
 */
public final class SynchronizationQueue_Table extends ModelAdapter<SynchronizationQueue> {

  /**
   * Identifier of the collection of tasks
   */
  public static final Property<String> identifier = new Property<String>(SynchronizationQueue.class, "identifier");

  /**
   * The table's only column, which is also its primary key.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{identifier};

  public SynchronizationQueue_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SynchronizationQueue> getModelClass() {
    return SynchronizationQueue.class;
  }

  @Override
  public final String getTableName() {
    return "`SynchronizationQueue`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Both "identifier" and "`identifier`" resolve here after quoting; any other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`identifier`":
        return identifier;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SynchronizationQueue model) {
    // A null identifier is stored as SQL NULL.
    if (model.identifier != null) {
      values.put("`identifier`", model.identifier);
    } else {
      values.putNull("`identifier`");
    }

  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SynchronizationQueue model, int start) {
    // Binds at start + 1, the single placeholder of getCompiledStatementQuery when start is 0.
    if (model.identifier != null) {
      statement.bindString(start + 1, model.identifier);
    } else {
      statement.bindNull(start + 1);
    }

  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SynchronizationQueue model) {
    // Position 1 is the SET value and position 2 the WHERE value. Both get the same identifier, so
    // an update never changes a queue's key.
    if (model.identifier != null) {
      statement.bindString(1, model.identifier);
    } else {
      statement.bindNull(1);
    }

    if (model.identifier != null) {
      statement.bindString(2, model.identifier);
    } else {
      statement.bindNull(2);
    }

  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SynchronizationQueue model) {
    // Fills the only placeholder of getDeleteStatementQuery.
    if (model.identifier != null) {
      statement.bindString(1, model.identifier);
    } else {
      statement.bindNull(1);
    }

  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SynchronizationQueue model) {
    // The identifier must be set first because getTasks filters tasks by it.
    model.identifier = cursor.getStringOrDefault("identifier");
    model.getTasks();
  }

  @Override
  public final boolean exists(SynchronizationQueue model, DatabaseWrapper wrapper) {
    // True when at least one row has this model's identifier.
    return SQLite.selectCountOf(

    )
        .from(SynchronizationQueue.class).where(getPrimaryConditionClause(model))
        .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SynchronizationQueue model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(identifier.eq(model.identifier));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SynchronizationQueue`(`identifier`) VALUES (?)";
  }

  @Override
  public final String getCreationQuery() {
    // identifier is a TEXT primary key, so each queue identifier can be stored once.
    return "CREATE TABLE IF NOT EXISTS `SynchronizationQueue`(`identifier` TEXT, PRIMARY KEY(`identifier`))";
  }

  @Override
  public final SynchronizationQueue newInstance() {
    // Uses the package-private constructor, which leaves tasks null until loadFromCursor calls
    // getTasks.
    return new SynchronizationQueue();
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SynchronizationQueue` SET `identifier`=? WHERE `identifier`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SynchronizationQueue` WHERE `identifier`=?";
  }

  /**
   * The queue row is deleted first, then its tasks. getTasks reloads from the database when the
   * in-memory list is empty, so stored tasks are still removed. Setting tasks to null makes the
   * next getTasks query again.
   */
  public final boolean delete(SynchronizationQueue model) {
    boolean retValue = super.delete(model);
    if (model.getTasks() != null) {
      FlowManager.getModelAdapter(SynchronizedNetworkingTask.class).deleteAll(model.getTasks());
    }
    model.tasks = null;
    return retValue;
  }

  /**
   * Same cascade as the single-argument delete, but both deletes run through the given wrapper.
   */
  public final boolean delete(SynchronizationQueue model, DatabaseWrapper wrapper) {
    boolean retValue = super.delete(model, wrapper);
    if (model.getTasks() != null) {
      FlowManager.getModelAdapter(SynchronizedNetworkingTask.class).deleteAll(model.getTasks(), wrapper

      );
    }
    model.tasks = null;
    return retValue;
  }

  /**
   * Saves the tasks after the queue row. The returned value reflects only the queue row, not the
   * task saves.
   */
  public final boolean save(SynchronizationQueue model) {
    boolean retValue = super.save(model);
    if (model.getTasks() != null) {
      FlowManager.getModelAdapter(SynchronizedNetworkingTask.class).saveAll(model.getTasks());
    }
    return retValue;
  }

  /**
   * Returns the queue row's insert result; the task inserts do not affect it.
   */
  public final long insert(SynchronizationQueue model) {
    long retValue = super.insert(model);
    if (model.getTasks() != null) {
      FlowManager.getModelAdapter(SynchronizedNetworkingTask.class).insertAll(model.getTasks());
    }
    return retValue;
  }

  /**
   * The tasks are updated after the queue row, and only the queue row's result is returned.
   */
  public final boolean update(SynchronizationQueue model) {
    boolean retValue = super.update(model);
    if (model.getTasks() != null) {
      FlowManager.getModelAdapter(SynchronizedNetworkingTask.class).updateAll(model.getTasks());
    }
    return retValue;
  }

  /**
   * Same as the single-argument save, with both writes through the given wrapper.
   */
  public final boolean save(SynchronizationQueue model, DatabaseWrapper wrapper) {
    boolean retValue = super.save(model, wrapper);
    if (model.getTasks() != null) {
      FlowManager.getModelAdapter(SynchronizedNetworkingTask.class).saveAll(model.getTasks(), wrapper);
    }
    return retValue;
  }

  /**
   * Same as the single-argument insert, with the task inserts through the given wrapper.
   */
  public final long insert(SynchronizationQueue model, DatabaseWrapper wrapper) {
    long retValue = super.insert(model, wrapper);
    if (model.getTasks() != null) {
      FlowManager.getModelAdapter(SynchronizedNetworkingTask.class).insertAll(model.getTasks(), wrapper);
    }
    return retValue;
  }

  /**
   * Same as the single-argument update, with the task updates through the given wrapper.
   */
  public final boolean update(SynchronizationQueue model, DatabaseWrapper wrapper) {
    boolean retValue = super.update(model, wrapper);
    if (model.getTasks() != null) {
      FlowManager.getModelAdapter(SynchronizedNetworkingTask.class).updateAll(model.getTasks(), wrapper);
    }
    return retValue;
  }
}
