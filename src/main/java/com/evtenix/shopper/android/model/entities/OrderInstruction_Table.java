/*
 * Maps OrderInstruction objects to and from the `order_instruction` SQLite table for DBFlow.
 * Static Property objects name each column for query building. The bind methods copy model fields
 * into ContentValues or prepared statements in a fixed column order that must match the SQL
 * strings at the end, and loadFromCursor reads rows back. The three status fields are stored as
 * enum names, created_at goes through the database's shared Date converter and status through an
 * InstructionStatusConverter. The autoincrement id is left out of plain inserts so SQLite assigns
 * it, and both insert queries use OR IGNORE.
 */
package com.evtenix.shopper.android.model.entities;

import android.content.ContentValues;

import com.evtenix.shopper.android.enums.OrderStatuses;
import com.evtenix.shopper.android.model.converters.InstructionStatusConverter;
import com.evtenix.shopper.android.model.types.InstructionStatus;
import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

public final class OrderInstruction_Table extends ModelAdapter<OrderInstruction> {
  public static final Property<Long> id = new Property<Long>(OrderInstruction.class, "id");

  public static final Property<String> remote_identifier = new Property<String>(OrderInstruction.class, "remote_identifier");

  public static final Property<String> order_uuid = new Property<String>(OrderInstruction.class, "order_uuid");

  public static final Property<String> text = new Property<String>(OrderInstruction.class, "text");

  public static final Property<String> author_name = new Property<String>(OrderInstruction.class, "author_name");

  public static final Property<String> author_role = new Property<String>(OrderInstruction.class, "author_role");

  public static final Property<String> author_picture_url = new Property<String>(OrderInstruction.class, "author_picture_url");

  /**
   * Stored as the enum's name() text; the same wrapper shape is used for end_status and
   * read_status.
   */
  public static final WrapperProperty<String, OrderStatuses> start_status = new WrapperProperty<String, OrderStatuses>(OrderInstruction.class, "start_status");

  public static final WrapperProperty<String, OrderStatuses> end_status = new WrapperProperty<String, OrderStatuses>(OrderInstruction.class, "end_status");

  public static final WrapperProperty<String, OrderStatuses> read_status = new WrapperProperty<String, OrderStatuses>(OrderInstruction.class, "read_status");

  public static final TypeConvertedProperty<Long, Date> created_at = new TypeConvertedProperty<Long, Date>(OrderInstruction.class,
      "created_at", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((OrderInstruction_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
        }
      });

  public static final TypeConvertedProperty<String, InstructionStatus> status = new TypeConvertedProperty<String, InstructionStatus>(OrderInstruction.class,
      "status", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((OrderInstruction_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterInstructionStatusConverter;
        }
      });

  /**
   * Column order here matches the column lists in the SQL strings below, with id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,remote_identifier,order_uuid,text,author_name,author_role,author_picture_url,start_status,end_status,read_status,created_at,status};

  private final InstructionStatusConverter typeConverterInstructionStatusConverter = new InstructionStatusConverter();

  /**
   * Set once in the constructor from the database-wide converter registry, so every date column in
   * that database shares one converter.
   */
  private final DateConverter global_typeConverterDateConverter;

  public OrderInstruction_Table(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires the holder to have a DateConverter registered for Date.
    global_typeConverterDateConverter = (DateConverter)databaseHolder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<OrderInstruction> getModelClass() {
    return OrderInstruction.class;
  }

  @Override
  public final OrderInstruction newInstance() {
    return new OrderInstruction();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // With IGNORE, a row that breaks a constraint is skipped with no error, and this also
    // overrides the column-level ON CONFLICT FAIL on remote_identifier, because SQLite lets a
    // statement's conflict clause take precedence.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting normalizes the name, so both "id" and "`id`" reach the "`id`" case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`remote_identifier`": {
        return remote_identifier;
      }
      case "`order_uuid`": {
        return order_uuid;
      }
      case "`text`": {
        return text;
      }
      case "`author_name`": {
        return author_name;
      }
      case "`author_role`": {
        return author_role;
      }
      case "`author_picture_url`": {
        return author_picture_url;
      }
      case "`start_status`": {
        return start_status;
      }
      case "`end_status`": {
        return end_status;
      }
      case "`read_status`": {
        return read_status;
      }
      case "`created_at`": {
        return created_at;
      }
      case "`status`": {
        return status;
      }
      default: {
        // Any name not in the table's twelve columns ends here, e.g. a column from a different
        // table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(OrderInstruction model, Number id) {
    // The generated key arrives as a Number and is stored as a Long.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(OrderInstruction model) {
    // This is null for a model that has not been inserted yet.
    return model.id;
  }

  @Override
  public final ModelSaver<OrderInstruction> createSingleModelSaver() {
    // This saver works with updateAutoIncrement and getAutoIncrementingId to put the generated key
    // back into the model after an insert.
    return new AutoIncrementModelSaver<OrderInstruction>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, OrderInstruction model) {
    // id is left out here so SQLite picks it; bindToContentValues adds it for the full-row case.
    values.put("`remote_identifier`", model.remoteIdentifier);
    values.put("`order_uuid`", model.orderUUID);
    values.put("`text`", model.text);
    values.put("`author_name`", model.authorName);
    values.put("`author_role`", model.authorRole);
    values.put("`author_picture_url`", model.authorPictureUrl);
    // A null enum stays a SQL NULL instead of calling name() on null.
    values.put("`start_status`", model.startStatus != null ? model.startStatus.name() : null);
    values.put("`end_status`", model.endStatus != null ? model.endStatus.name() : null);
    values.put("`read_status`", model.readStatus != null ? model.readStatus.name() : null);
    // The Date is turned into its database value by the shared converter, and this column is
    // declared INTEGER in the creation query.
    values.put("`created_at`", model.createdAt != null ? global_typeConverterDateConverter.getDBValue(model.createdAt) : null);
    values.put("`status`", model.status != null ? typeConverterInstructionStatusConverter.getDBValue(model.status) : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, OrderInstruction model) {
    // id goes first, and then the eleven insert columns are appended under their quoted names.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OrderInstruction model,
      int start) {
    // Indexes run from 1 + start to 11 + start: with start 0 they fill the eleven placeholders of
    // getInsertStatementQuery, and with start 1 they follow id in the compiled query.
    statement.bindStringOrNull(1 + start, model.remoteIdentifier);
    statement.bindStringOrNull(2 + start, model.orderUUID);
    statement.bindStringOrNull(3 + start, model.text);
    statement.bindStringOrNull(4 + start, model.authorName);
    statement.bindStringOrNull(5 + start, model.authorRole);
    statement.bindStringOrNull(6 + start, model.authorPictureUrl);
    statement.bindStringOrNull(7 + start, model.startStatus != null ? model.startStatus.name() : null);
    statement.bindStringOrNull(8 + start, model.endStatus != null ? model.endStatus.name() : null);
    statement.bindStringOrNull(9 + start, model.readStatus != null ? model.readStatus.name() : null);
    statement.bindNumberOrNull(10 + start, model.createdAt != null ? global_typeConverterDateConverter.getDBValue(model.createdAt) : null);
    statement.bindStringOrNull(11 + start, model.status != null ? typeConverterInstructionStatusConverter.getDBValue(model.status) : null);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, OrderInstruction model) {
    statement.bindNumberOrNull(1, model.id);
    // Shifting by 1 leaves index 1 for id, so remoteIdentifier lands at 2 and status at 12, which
    // matches the twelve placeholders of getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OrderInstruction model) {
    // Placeholder 1 is the SET value for id and placeholder 13 is the WHERE key; both take the
    // same id, so the row keeps its key.
    statement.bindNumberOrNull(1, model.id);
    statement.bindStringOrNull(2, model.remoteIdentifier);
    statement.bindStringOrNull(3, model.orderUUID);
    statement.bindStringOrNull(4, model.text);
    statement.bindStringOrNull(5, model.authorName);
    statement.bindStringOrNull(6, model.authorRole);
    statement.bindStringOrNull(7, model.authorPictureUrl);
    statement.bindStringOrNull(8, model.startStatus != null ? model.startStatus.name() : null);
    statement.bindStringOrNull(9, model.endStatus != null ? model.endStatus.name() : null);
    statement.bindStringOrNull(10, model.readStatus != null ? model.readStatus.name() : null);
    statement.bindNumberOrNull(11, model.createdAt != null ? global_typeConverterDateConverter.getDBValue(model.createdAt) : null);
    statement.bindStringOrNull(12, model.status != null ? typeConverterInstructionStatusConverter.getDBValue(model.status) : null);
    // This is the WHERE `id`=? binding that picks the row to overwrite.
    statement.bindNumberOrNull(13, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OrderInstruction model) {
    // This fills the single placeholder of getDeleteStatementQuery.
    statement.bindNumberOrNull(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OrderInstruction model) {
    // A missing or NULL id column gives a null id, not 0.
    model.id = cursor.getLongOrDefault("id", null);
    model.remoteIdentifier = cursor.getStringOrDefault("remote_identifier");
    model.orderUUID = cursor.getStringOrDefault("order_uuid");
    model.text = cursor.getStringOrDefault("text");
    model.authorName = cursor.getStringOrDefault("author_name");
    model.authorRole = cursor.getStringOrDefault("author_role");
    model.authorPictureUrl = cursor.getStringOrDefault("author_picture_url");
    // getColumnIndex returns -1 when the cursor lacks the column, for example when a query
    // selected only some columns, and the field then becomes null.
    int index_startStatus = cursor.getColumnIndex("start_status");
    if(index_startStatus != -1 && !cursor.isNull(index_startStatus)) {
      // Unknown enum names are read as null
      try {
        model.startStatus = OrderStatuses.valueOf(cursor.getString(index_startStatus));
      } catch (IllegalArgumentException ex) {
        model.startStatus = null;
      }
    } else {
      model.startStatus = null;
    }
    // This follows the same pattern as start_status: absent, NULL or unrecognized text all leave
    // endStatus null.
    int index_endStatus = cursor.getColumnIndex("end_status");
    if(index_endStatus != -1 && !cursor.isNull(index_endStatus)) {
      try {
        model.endStatus = OrderStatuses.valueOf(cursor.getString(index_endStatus));
      } catch (IllegalArgumentException ex) {
        model.endStatus = null;
      }
    } else {
      model.endStatus = null;
    }
    // Same pattern again, for readStatus.
    int index_readStatus = cursor.getColumnIndex("read_status");
    if(index_readStatus != -1 && !cursor.isNull(index_readStatus)) {
      try {
        model.readStatus = OrderStatuses.valueOf(cursor.getString(index_readStatus));
      } catch (IllegalArgumentException ex) {
        model.readStatus = null;
      }
    } else {
      model.readStatus = null;
    }
    int index_createdAt = cursor.getColumnIndex("created_at");
    // The stored long is turned back into a Date by the same converter that wrote it.
    if(index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.createdAt = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createdAt));
    } else {
      // When the column is absent or NULL, null still goes through the converter instead of being
      // assigned directly, so the field gets whatever the converter returns for null.
      model.createdAt = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_status = cursor.getColumnIndex("status");
    if(index_status != -1 && !cursor.isNull(index_status)) {
      // The stored text is mapped back through the adapter's own converter; absent or NULL columns
      // pass null to it below.
      model.status = typeConverterInstructionStatusConverter.getModelValue(cursor.getString(index_status));
    } else {
      model.status = typeConverterInstructionStatusConverter.getModelValue(null);
    }
  }

  @Override
  public final boolean exists(OrderInstruction model, DatabaseWrapper wrapper) {
    // A non-null id of zero or less returns false without touching the database, e.g. id 0 gives
    // false while id 5 runs a count query; a null id also runs the query.
    return ((model.id != null && model.id > 0) || model.id == null) && SQLite.selectCountOf()
    .from(OrderInstruction.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OrderInstruction model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The row's identity is the id column alone.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This includes id and has twelve placeholders, bound by bindToStatement.
    return "INSERT OR IGNORE INTO `order_instruction`(`id`,`remote_identifier`,`order_uuid`,`text`,`author_name`,`author_role`,`author_picture_url`,`start_status`,`end_status`,`read_status`,`created_at`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // remote_identifier is declared UNIQUE ON CONFLICT FAIL, but the OR IGNORE inserts above take
    // precedence over it, so duplicates are skipped.
    return "CREATE TABLE IF NOT EXISTS `order_instruction`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `remote_identifier` TEXT UNIQUE ON CONFLICT FAIL, `order_uuid` TEXT, `text` TEXT, `author_name` TEXT, `author_role` TEXT, `author_picture_url` TEXT, `start_status` TEXT, `end_status` TEXT, `read_status` TEXT, `created_at` INTEGER, `status` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // The single placeholder is bound by bindToDeleteStatement.
    return "DELETE FROM `order_instruction` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // id is left out, so this takes eleven placeholders, filled by bindToInsertStatement with
    // start 0.
    return "INSERT OR IGNORE INTO `order_instruction`(`remote_identifier`,`order_uuid`,`text`,`author_name`,`author_role`,`author_picture_url`,`start_status`,`end_status`,`read_status`,`created_at`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`order_instruction`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // This takes thirteen placeholders: twelve SET values and the WHERE id, bound by
    // bindToUpdateStatement.
    return "UPDATE `order_instruction` SET `id`=?,`remote_identifier`=?,`order_uuid`=?,`text`=?,`author_name`=?,`author_role`=?,`author_picture_url`=?,`start_status`=?,`end_status`=?,`read_status`=?,`created_at`=?,`status`=? WHERE `id`=?";
  }
}
