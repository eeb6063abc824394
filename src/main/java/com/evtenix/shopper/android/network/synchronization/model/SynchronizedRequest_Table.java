/*
 * Maps SynchronizedRequest objects to and from a SQLite table for DBFlow: an autoincrement id, a
 * JSON text column input_data, and abstractRequest_id, a foreign key to Request rows. The static
 * properties name the columns for building queries. The bind methods fill ContentValues or
 * statement parameters in the exact column order of the matching SQL strings below. loadFromCursor
 * rebuilds an object from a row and runs a second query to load the referenced Request. One
 * MapConverter instance serves every read and write of input_data, and the static input_data
 * property reaches it through the adapter that FlowManager holds.
 */
package com.evtenix.shopper.android.network.synchronization.model;

import android.content.ContentValues;

import com.evtenix.shopper.android.network.synchronization.model.converters.MapConverter;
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

import java.util.Map;

/**
 * This is generated code. Please do not modify
 */
public final class SynchronizedRequest_Table extends ModelAdapter<SynchronizedRequest> {
  /**
   * Holds reference to {@link MapConverter}.
   */
  private final MapConverter typeConverterMapConverter = new MapConverter();

  /**
   * Holds the Column Definition for id. Primary Key.
   */
  public static final Property<Long> id = new Property<Long>(SynchronizedRequest.class, "id");

  /**
   * Holds the Column Definition for input_data. References field inputData
   */
  public static final TypeConvertedProperty<String, Map<String,String>> input_data = new TypeConvertedProperty<>(SynchronizedRequest.class, "input_data", true,
    new TypeConvertedProperty.TypeConverterGetter() {
    // A static property cannot reach the instance converter field, so it asks FlowManager for the
    // adapter of the given table and returns that adapter's MapConverter.
    @Override
    public TypeConverter getTypeConverter(
        Class<?> table) {
      return ((SynchronizedRequest_Table) FlowManager.getInstanceAdapter(table)).typeConverterMapConverter;
    }
  });

  /**
   * Holds the Column Definition for abstractRequest_id. Foreign Key.
   */
  public static final Property<Long> abstractRequest_id = new Property<Long>(SynchronizedRequest.class, "abstractRequest_id");

  /**
   * Listed in the table's column order: id, input_data, abstractRequest_id.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,input_data,abstractRequest_id};

  public SynchronizedRequest_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SynchronizedRequest> getModelClass() {
    return SynchronizedRequest.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks when they are missing, so both "id" and "`id`" match the case
    // "`id`". Any other name falls to the default branch and throws.
    String name = QueryBuilder.quoteIfNeeded(columnName);
    switch (name) {
      case "`id`": {
        return id;
      }
      case "`input_data`": {
        return input_data;
      }
      case "`abstractRequest_id`": {
        return abstractRequest_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(SynchronizedRequest model, Number id) {
    // Called after an insert to store the row id the database assigned on the model.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(SynchronizedRequest model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    // ON DELETE CASCADE removes these rows when their Request row is deleted. The Request table
    // name is looked up at run time.
    return "CREATE TABLE IF NOT EXISTS `SynchronizedRequest`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `input_data` TEXT, `abstractRequest_id` INTEGER, FOREIGN KEY(`abstractRequest_id`) REFERENCES " + FlowManager.getTableName(Request.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE);";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SynchronizedRequest model) {
    // A null map is stored as SQL NULL and never passed to the converter.
    values.put("`input_data`", model.inputData != null ?  typeConverterMapConverter.getDBValue(model.inputData) : null);
    // Only the referenced Request's id is written. The Request itself is not saved here.
    if (model.abstractRequest != null) {
      values.put("`abstractRequest_id`", model.abstractRequest.id);
    } else {
      values.putNull("`abstractRequest_id`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, SynchronizedRequest model) {
    // Adds id in front of the insert columns, giving values for all three columns.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SynchronizedRequest model, int start) {
    // Parameter positions are shifted by start. With start 0 they match getInsertStatementQuery
    // (input_data at 1, abstractRequest_id at 2). With start 1 they match
    // getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.inputData != null ?  typeConverterMapConverter.getDBValue(model.inputData) : null);
    if (model.abstractRequest != null) {
      statement.bindNumberOrNull(2 + start, model.abstractRequest.id );
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SynchronizedRequest model) {
    statement.bindNumberOrNull(1, model.id);
    // id takes parameter 1, so the other columns move to 2 and 3.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SynchronizedRequest model) {
    // id is bound twice, at 1 for SET `id`=? and at 4 for WHERE `id`=?. The row keeps its id while
    // its other columns are rewritten.
    statement.bindNumberOrNull(1, model.id);
    statement.bindStringOrNull(2, model.inputData != null ?  typeConverterMapConverter.getDBValue(model.inputData) : null);
    if (model.abstractRequest != null) {
      statement.bindNumberOrNull(3, model.abstractRequest.id );
    } else {
      statement.bindNull(3);
    }
    statement.bindNumberOrNull(4, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SynchronizedRequest model) {
    // Binds the single WHERE `id`=? parameter of getDeleteStatementQuery.
    statement.bindNumberOrNull(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SynchronizedRequest model) {
    // id becomes null when the column is absent or NULL. For input_data, a missing or NULL column
    // is still passed to the converter, and Gson returns null for null text.
    model.id = cursor.getLongOrDefault("id", null); int index_input_data = cursor.getColumnIndex("input_data");
        if(index_input_data != -1 && !cursor.isNull(index_input_data)) { model.inputData = typeConverterMapConverter.getModelValue(cursor.getString(index_input_data)); }else { model.inputData = typeConverterMapConverter.getModelValue(null); }
    int index_abstractRequest_id = cursor.getColumnIndex("abstractRequest_id");
    // Each loaded row costs one more query to fetch its Request by id. querySingle gives null when
    // no Request has that id.
    if(index_abstractRequest_id != -1 && !cursor.isNull(index_abstractRequest_id)) {
      model.abstractRequest = SQLite.select()
    .from(Request.class)
    .where()
    .and(Request_Table.id.eq(cursor.getLong(index_abstractRequest_id))).querySingle();
    } else {
      model.abstractRequest = null;
    }
  }

  @Override
  public final boolean exists(SynchronizedRequest model, DatabaseWrapper wrapper) {
    // An id of zero or less returns false without querying: id 0 gives false, while id 5 runs a
    // count with WHERE id=5. A null id still runs the count query.
    return ((model.id != null && model.id > 0)|| model.id == null) && SQLite.selectCountOf()
    .from(SynchronizedRequest.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SynchronizedRequest model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Rows are matched by id alone.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // id is left out, so SQLite assigns the next autoincrement value.
    return "INSERT INTO `SynchronizedRequest`(`input_data`,`abstractRequest_id`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id, so an explicit id from the model is written.
    return "INSERT INTO `SynchronizedRequest`(`id`,`input_data`,`abstractRequest_id`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SynchronizedRequest` SET `id`=?,`input_data`=?,`abstractRequest_id`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SynchronizedRequest` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`SynchronizedRequest`";
  }

  @Override
  public final ModelSaver<SynchronizedRequest> createSingleModelSaver() {
    // This saver suits the autoincrement id column named by getAutoIncrementingColumnName.
    return new AutoIncrementModelSaver<SynchronizedRequest>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final SynchronizedRequest newInstance() {
    return new SynchronizedRequest();
  }
}
