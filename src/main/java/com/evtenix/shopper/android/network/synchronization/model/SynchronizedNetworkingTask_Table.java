/*
 * Maps SynchronizedNetworkingTask objects to and from the SQLite table of the same name for
 * DBFlow. Static Property objects name each column for queries. List, map and enum fields are
 * stored as TEXT through converter instances held by the adapter, and the linked request and queue
 * are stored only by their keys. The bind methods fill the prepared statements returned by the
 * query-string methods, so their placeholder order must match the column order in those strings.
 * loadFromCursor reverses the binding and runs a separate query to load the linked
 * SynchronizedRequest.
 */
package com.evtenix.shopper.android.network.synchronization.model;

import android.content.ContentValues;

import com.evtenix.shopper.android.network.synchronization.model.converters.ActionTypeConverter;
import com.evtenix.shopper.android.network.synchronization.model.converters.RequirementConverter;
import com.evtenix.shopper.android.network.synchronization.model.converters.ResourceIdentifiersConverter;
import com.evtenix.shopper.android.network.synchronization.model.converters.ResultConverter;
import com.evtenix.shopper.android.network.synchronization.model.converters.StatusCodeConverter;
import com.evtenix.shopper.android.network.synchronization.model.types.ActionType;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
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

import java.util.List;
import java.util.Map;

/**
 * Every bind method writes the converted fields with the same null check, so the insert, full and
 * update paths store the same text for the same model.
 */
public final class SynchronizedNetworkingTask_Table extends ModelAdapter<SynchronizedNetworkingTask> {

  /**
   * Column handles for building queries, for example
   * SQLite.select().from(SynchronizedNetworkingTask.class).where(id.eq(5L)).
   */
  public static final Property<Long> id = new Property<>(SynchronizedNetworkingTask.class, "id");

  public static final Property<String> action_identifier = new Property<>(SynchronizedNetworkingTask.class, "action_identifier");

  public static final TypeConvertedProperty<String, List<Map<String, Map<String, String>>>> requirements = new TypeConvertedProperty<>(SynchronizedNetworkingTask.class, "requirements", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          // A static property cannot reach instance fields, so the getter looks up the adapter
          // registered for the model class and returns that adapter's converter. The other four
          // converted columns follow the same pattern.
          return ((SynchronizedNetworkingTask_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterRequirementConverter;
        }
      });

  public static final TypeConvertedProperty<String, Map<String, List<Object>>> results = new TypeConvertedProperty<>(SynchronizedNetworkingTask.class, "results", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          return ((SynchronizedNetworkingTask_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterResultConverter;
        }
      });

  public static final TypeConvertedProperty<String, ActionType> resource_action = new TypeConvertedProperty<>(SynchronizedNetworkingTask.class, "resource_action", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          return ((SynchronizedNetworkingTask_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterActionTypeConverter;
        }
      });

  public static final TypeConvertedProperty<String, List<String>> resource_identifier = new TypeConvertedProperty<>(SynchronizedNetworkingTask.class, "resource_identifier", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          return ((SynchronizedNetworkingTask_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterResourceIdentifiersConverter;
        }
      });

  public static final TypeConvertedProperty<String, List<Integer>> status_codes = new TypeConvertedProperty<>(SynchronizedNetworkingTask.class, "status_codes", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          return ((SynchronizedNetworkingTask_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterStatusCodeConverter;
        }
      });

  /**
   * Stores the SynchronizedRequest's id rather than the object; loadFromCursor resolves it with
   * another query.
   */
  public static final Property<Long> synchronizedRequest_id = new Property<>(SynchronizedNetworkingTask.class, "synchronizedRequest_id");

  /**
   * Stores only the queue's identifier; on load a bare SynchronizationQueue is built with just
   * that field set.
   */
  public static final Property<String> queue_identifier = new Property<>(SynchronizedNetworkingTask.class, "queue_identifier");

  /**
   * The order matches the column lists in the SQL strings below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,action_identifier,requirements,results,resource_action,resource_identifier,status_codes,synchronizedRequest_id,queue_identifier};

  /**
   * There is one instance of each converter per adapter, shared by the static properties above and
   * by every bind and load method.
   */
  private final ResultConverter typeConverterResultConverter = new ResultConverter();

  private final ActionTypeConverter typeConverterActionTypeConverter = new ActionTypeConverter();

  private final ResourceIdentifiersConverter typeConverterResourceIdentifiersConverter = new ResourceIdentifiersConverter();

  private final StatusCodeConverter typeConverterStatusCodeConverter = new StatusCodeConverter();

  private final RequirementConverter typeConverterRequirementConverter = new RequirementConverter();

  public SynchronizedNetworkingTask_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SynchronizedNetworkingTask> getModelClass() {
    return SynchronizedNetworkingTask.class;
  }

  @Override
  public final SynchronizedNetworkingTask newInstance() {
    // Uses the package-private no-argument constructor; fields keep their defaults until
    // loadFromCursor fills them.
    return new SynchronizedNetworkingTask();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks when they are absent, so "id" and "`id`" both match the cases
    // below; any other name throws IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`":
        return id;
      case "`action_identifier`":
        return action_identifier;
      case "`requirements`":
        return requirements;
      case "`results`":
        return results;
      case "`resource_action`":
        return resource_action;
      case "`resource_identifier`":
        return resource_identifier;
      case "`status_codes`":
        return status_codes;
      case "`synchronizedRequest_id`":
        return synchronizedRequest_id;
      case "`queue_identifier`":
        return queue_identifier;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(SynchronizedNetworkingTask model, Number id) {
    // Stores the key as a Long; a null id would throw NullPointerException on longValue().
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(SynchronizedNetworkingTask model) {
    // This stays null until the model has been inserted or loaded.
    return model.id;
  }

  @Override
  public final ModelSaver<SynchronizedNetworkingTask> createSingleModelSaver() {
    // Uses DBFlow's saver for auto-incrementing primary keys, which works together with
    // updateAutoIncrement above.
    return new AutoIncrementModelSaver<SynchronizedNetworkingTask>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Returns the shared static array itself, so callers must not change it.
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SynchronizedNetworkingTask model) {
    // id is left out so the database assigns it. Each converted field is written as null when the
    // model field is null, and its converter is not called.
    values.put("`action_identifier`", model.actionIdentifier);
    values.put("`requirements`", model.requirements != null ? typeConverterRequirementConverter.getDBValue(model.requirements) : null);
    values.put("`results`", model.results != null ? typeConverterResultConverter.getDBValue(model.results) : null);
    values.put("`resource_action`", model.resourceAction != null ? typeConverterActionTypeConverter.getDBValue(model.resourceAction) : null);
    values.put("`resource_identifier`", model.resourceIdentifiers != null ? typeConverterResourceIdentifiersConverter.getDBValue(model.resourceIdentifiers) : null);
    values.put("`status_codes`", model.validateableStatusCodes != null ? typeConverterStatusCodeConverter.getDBValue(model.validateableStatusCodes) : null);
    // Only the request's id is stored. If the request has not been saved yet, its id is null and a
    // NULL key is written.
    if (model.synchronizedRequest != null) {
      values.put("`synchronizedRequest_id`", model.synchronizedRequest.id);
    } else {
      values.putNull("`synchronizedRequest_id`");
    }
    if (model.queue != null) {
      values.put("`queue_identifier`", model.queue.identifier);
    } else {
      values.putNull("`queue_identifier`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, SynchronizedNetworkingTask model) {
    // Unlike bindToInsertValues, this includes id, for writes that target an existing row.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SynchronizedNetworkingTask model, int start) {
    // Positions are offset by start. With start 0 they fill the eight placeholders of
    // getInsertStatementQuery; with start 1 they follow the id in getCompiledStatementQuery.
    statement.bindStringOrNull(start + 1, model.actionIdentifier);
    statement.bindStringOrNull(start + 2, model.requirements != null ? typeConverterRequirementConverter.getDBValue(model.requirements) : null);
    statement.bindStringOrNull(start + 3, model.results != null ? typeConverterResultConverter.getDBValue(model.results) : null);
    statement.bindStringOrNull(start + 4, model.resourceAction != null ? typeConverterActionTypeConverter.getDBValue(model.resourceAction) : null);
    statement.bindStringOrNull(start + 5, model.resourceIdentifiers != null ? typeConverterResourceIdentifiersConverter.getDBValue(model.resourceIdentifiers) : null);
    statement.bindStringOrNull(start + 6, model.validateableStatusCodes != null ? typeConverterStatusCodeConverter.getDBValue(model.validateableStatusCodes) : null);
    if (model.synchronizedRequest != null) {
      statement.bindNumberOrNull(start + 7, model.synchronizedRequest.id);
    } else {
      statement.bindNull(start + 7);
    }
    // The queue key is TEXT; as with the request, a null model field writes NULL.
    if (model.queue != null) {
      statement.bindStringOrNull(start + 8, model.queue.identifier);
    } else {
      statement.bindNull(start + 8);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SynchronizedNetworkingTask model) {
    // id goes to position 1 and the other columns to positions 2 through 9, matching the nine
    // columns of getCompiledStatementQuery.
    statement.bindNumberOrNull(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SynchronizedNetworkingTask model) {
    // Positions 1 to 9 fill the SET list of getUpdateStatementQuery in order. Position 10 binds id
    // again for its WHERE clause, so the row is found by its current id.
    statement.bindNumberOrNull(1, model.id);
    statement.bindStringOrNull(2, model.actionIdentifier);
    statement.bindStringOrNull(3, model.requirements != null ? typeConverterRequirementConverter.getDBValue(model.requirements) : null);
    statement.bindStringOrNull(4, model.results != null ? typeConverterResultConverter.getDBValue(model.results) : null);
    statement.bindStringOrNull(5, model.resourceAction != null ? typeConverterActionTypeConverter.getDBValue(model.resourceAction) : null);
    statement.bindStringOrNull(6, model.resourceIdentifiers != null ? typeConverterResourceIdentifiersConverter.getDBValue(model.resourceIdentifiers) : null);
    statement.bindStringOrNull(7, model.validateableStatusCodes != null ? typeConverterStatusCodeConverter.getDBValue(model.validateableStatusCodes) : null);
    if (model.synchronizedRequest != null) {
      statement.bindNumberOrNull(8, model.synchronizedRequest.id);
    } else {
      statement.bindNull(8);
    }
    if (model.queue != null) {
      statement.bindStringOrNull(9, model.queue.identifier);
    } else {
      statement.bindNull(9);
    }
    statement.bindNumberOrNull(10, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SynchronizedNetworkingTask model) {
    // Only the key is needed for the single placeholder in getDeleteStatementQuery.
    statement.bindNumberOrNull(1, model.id);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void loadFromCursor(FlowCursor cursor, SynchronizedNetworkingTask model) {
    // Each column is looked up by name. A missing column (index -1) or an SQL NULL passes null to
    // the converter, so the model gets whatever the converter returns for null, which is not
    // necessarily null.
    model.id = cursor.getLongOrDefault("id", null);
    model.actionIdentifier = cursor.getStringOrDefault("action_identifier");
    int index_requirements = cursor.getColumnIndex("requirements");
    if (index_requirements != -1 && !cursor.isNull(index_requirements)) {
      model.requirements = typeConverterRequirementConverter.getModelValue(cursor.getString(index_requirements));
    } else {
      model.requirements = typeConverterRequirementConverter.getModelValue(null);
    }
    int index_results = cursor.getColumnIndex("results");
    if (index_results != -1 && !cursor.isNull(index_results)) {
      model.results = typeConverterResultConverter.getModelValue(cursor.getString(index_results));
    } else {
      model.results = typeConverterResultConverter.getModelValue(null);
    }
    int index_resource_action = cursor.getColumnIndex("resource_action");
    if (index_resource_action != -1 && !cursor.isNull(index_resource_action)) {
      model.resourceAction = typeConverterActionTypeConverter.getModelValue(cursor.getString(index_resource_action));
    } else {
      model.resourceAction = typeConverterActionTypeConverter.getModelValue(null);
    }
    int index_resource_identifier = cursor.getColumnIndex("resource_identifier");
    if (index_resource_identifier != -1 && !cursor.isNull(index_resource_identifier)) {
      model.resourceIdentifiers = typeConverterResourceIdentifiersConverter.getModelValue(cursor.getString(index_resource_identifier));
    } else {
      model.resourceIdentifiers = typeConverterResourceIdentifiersConverter.getModelValue(null);
    }
    int index_status_codes = cursor.getColumnIndex("status_codes");
    if (index_status_codes != -1 && !cursor.isNull(index_status_codes)) {
      model.validateableStatusCodes = typeConverterStatusCodeConverter.getModelValue(cursor.getString(index_status_codes));
    } else {
      model.validateableStatusCodes = typeConverterStatusCodeConverter.getModelValue(null);
    }
    int index_synchronizedRequest_id = cursor.getColumnIndex("synchronizedRequest_id");
    if (index_synchronizedRequest_id != -1 && !cursor.isNull(index_synchronizedRequest_id)) {
      // This runs one extra query per loaded task; if no SynchronizedRequest has that id,
      // querySingle yields null.
      model.synchronizedRequest = SQLite.select()
          .from(SynchronizedRequest.class)
          .where(SynchronizedRequest_Table.id.eq(cursor.getLong(index_synchronizedRequest_id)))
          .querySingle();
    } else {
      model.synchronizedRequest = null;
    }
    int index_queue_identifier = cursor.getColumnIndex("queue_identifier");
    if (index_queue_identifier != -1 && !cursor.isNull(index_queue_identifier)) {
      // Only the identifier is filled; the queue's other fields are not loaded here.
      model.queue = new SynchronizationQueue();
      model.queue.identifier = cursor.getString(index_queue_identifier);
    } else {
      model.queue = null;
    }
  }

  @Override
  public final boolean exists(SynchronizedNetworkingTask model, DatabaseWrapper wrapper) {
    // A null id still runs the count query; a non-null id of zero or less returns false without
    // querying.
    return ((model.id != null && model.id > 0) || (model.id == null)) && SQLite.selectCountOf()
    .from(SynchronizedNetworkingTask.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SynchronizedNetworkingTask model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Rows are matched by id alone.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Its nine placeholders line up with the positions bound by bindToStatement.
    return "INSERT INTO `SynchronizedNetworkingTask`(`id`,`action_identifier`,`requirements`,`results`,`resource_action`,`resource_identifier`,`status_codes`,`synchronizedRequest_id`,`queue_identifier`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SynchronizedNetworkingTask` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out id so SQLite generates it; it pairs with bindToInsertStatement at start 0.
    return "INSERT INTO `SynchronizedNetworkingTask`(`action_identifier`,`requirements`,`results`,`resource_action`,`resource_identifier`,`status_codes`,`synchronizedRequest_id`,`queue_identifier`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`SynchronizedNetworkingTask`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SynchronizedNetworkingTask` SET `id`=?,`action_identifier`=?,`requirements`=?,`results`=?,`resource_action`=?,`resource_identifier`=?,`status_codes`=?,`synchronizedRequest_id`=?,`queue_identifier`=? WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // When SQLite foreign key enforcement is on, deleting the referenced SynchronizedRequest or
    // queue row cascades and deletes its tasks. The referenced table names come from FlowManager
    // each time this string is built.
    return "CREATE TABLE IF NOT EXISTS `SynchronizedNetworkingTask`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `action_identifier` TEXT, `requirements` TEXT, `results` TEXT, `resource_action` TEXT, `resource_identifier` TEXT, `status_codes` TEXT, `synchronizedRequest_id` INTEGER, `queue_identifier` TEXT, FOREIGN KEY(`synchronizedRequest_id`) REFERENCES "
        + FlowManager.getTableName(SynchronizedRequest.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE, FOREIGN KEY(`queue_identifier`) REFERENCES "
        + FlowManager.getTableName(SynchronizationQueue.class) + "(`identifier`) ON UPDATE NO ACTION ON DELETE CASCADE);";
  }
}
