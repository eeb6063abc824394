/*
 * Maps OrderProductInstruction objects to and from the SQLite table `order_product_instruction`
 * for the DBFlow library. The static Property fields name each column for building typed queries,
 * and getProperty resolves a column name back to one of them. The bind methods copy model fields
 * into ContentValues or into numbered statement placeholders, in the same column order as the SQL
 * strings returned further down, and loadFromCursor reads a row back. Enum statuses are stored by
 * their name(), created_at goes through the database holder's DateConverter, and status goes
 * through InstructionStatusConverter. Inserts use OR IGNORE, and the table's autoincrement id is
 * written back into the model.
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

public final class OrderProductInstruction_Table extends ModelAdapter<OrderProductInstruction> {

  /**
   * Primary Key
   **/
  public static final Property<Long> id = new Property<>(OrderProductInstruction.class, "id");

  /**
   * Declared UNIQUE ON CONFLICT FAIL in getCreationQuery. The OR IGNORE in both insert queries
   * overrides that column clause on insert, so inserting a second row with the same
   * remote_identifier is silently skipped, while the plain UPDATE query still fails on a clash.
   */
  public static final Property<String> remote_identifier = new Property<>(OrderProductInstruction.class, "remote_identifier");

  public static final Property<String> order_uuid = new Property<>(OrderProductInstruction.class, "order_uuid");

  public static final Property<String> text = new Property<>(OrderProductInstruction.class, "text");

  public static final Property<String> author_name = new Property<>(OrderProductInstruction.class, "author_name");

  public static final Property<String> author_role = new Property<>(OrderProductInstruction.class, "author_role");

  public static final Property<String> author_picture_url = new Property<>(OrderProductInstruction.class, "author_picture_url");

  /**
   * The three status columns hold OrderStatuses values stored as their name() text, and
   * loadFromCursor reads them back with valueOf.
   */
  public static final WrapperProperty<String, OrderStatuses> start_status = new WrapperProperty<>(OrderProductInstruction.class, "start_status");

  public static final WrapperProperty<String, OrderStatuses> end_status = new WrapperProperty<>(OrderProductInstruction.class, "end_status");

  public static final WrapperProperty<String, OrderStatuses> read_status = new WrapperProperty<>(OrderProductInstruction.class, "read_status");

  /**
   * The converter is looked up at call time through the adapter that FlowManager has registered
   * for the model class, because the DateConverter is an instance field that only exists once the
   * constructor has received the holder.
   */
  public static final TypeConvertedProperty<Long, Date> created_at = new TypeConvertedProperty<Long, Date>(OrderProductInstruction.class, "created_at", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((OrderProductInstruction_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
      }
    });

  /**
   * Uses the same adapter lookup as created_at, here to reach this adapter's
   * InstructionStatusConverter.
   */
  public static final TypeConvertedProperty<String, InstructionStatus> status = new TypeConvertedProperty<String, InstructionStatus>(OrderProductInstruction.class, "status", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((OrderProductInstruction_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterInstructionStatusConverter;
      }
    });

  public static final Property<String> product_id = new Property<>(OrderProductInstruction.class, "product_id");

  /**
   * The order matches the column order in getCreationQuery and getCompiledStatementQuery, with id
   * first and product_id last.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, remote_identifier, order_uuid, text, author_name, author_role, author_picture_url, start_status, end_status, read_status, created_at, status, product_id};

  private final InstructionStatusConverter typeConverterInstructionStatusConverter = new InstructionStatusConverter();

  /**
   * Taken from the DatabaseHolder's converter registered for Date and cast to DateConverter. It is
   * used by every bind method and by loadFromCursor, so created_at is always stored as the INTEGER
   * that converter produces.
   */
  private final DateConverter global_typeConverterDateConverter;

  public OrderProductInstruction_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<OrderProductInstruction> getModelClass() {
    return OrderProductInstruction.class;
  }

  @Override
  public final OrderProductInstruction newInstance() {
    return new OrderProductInstruction();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Agrees with the OR IGNORE in the insert queries, so a conflicting insert leaves the existing
    // row unchanged instead of throwing.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so callers may pass either "status" or
    // "`status`" and both reach the same case below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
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
      case "`product_id`": {
        return product_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(OrderProductInstruction model, Number id) {
    // Called after an insert to store the database-assigned row id in the model. It calls
    // longValue() directly, so the Number passed in must not be null.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(OrderProductInstruction model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<OrderProductInstruction> createSingleModelSaver() {
    // This saver works with getAutoIncrementingId and updateAutoIncrement, so a saved model ends
    // up carrying the id the database chose.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
                                       OrderProductInstruction model) {

    // The id column is left out here and in bindToInsertStatement, so the AUTOINCREMENT primary
    // key assigns it. Each "x != null ? x : null" passes the value through unchanged, and only the
    // enum and converted fields actually need the null guard.
    contentValues.put("`remote_identifier`", model.remoteIdentifier != null ? model.remoteIdentifier : null);
    contentValues.put("`order_uuid`", model.orderUUID != null ? model.orderUUID : null);
    contentValues.put("`text`", model.text != null ? model.text : null);
    contentValues.put("`author_name`", model.authorName != null ? model.authorName : null);
    contentValues.put("`author_role`", model.authorRole != null ? model.authorRole : null);
    contentValues.put("`author_picture_url`", model.authorPictureUrl != null ? model.authorPictureUrl : null);
    contentValues.put("`start_status`", model.startStatus != null ? model.startStatus.name() : null);
    contentValues.put("`end_status`", model.endStatus != null ? model.endStatus.name() : null);
    contentValues.put("`read_status`", model.readStatus != null ? model.readStatus.name() : null);
    contentValues.put("`created_at`", model.createdAt != null ? global_typeConverterDateConverter.getDBValue(model.createdAt) : null);
    contentValues.put("`status`", model.status != null ? typeConverterInstructionStatusConverter.getDBValue(model.status) : null);
    contentValues.put("`product_id`", model.productIdentifier != null ? model.productIdentifier : null);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
                                        OrderProductInstruction model) {
    // Unlike the insert variant, this puts the current id first, including a null id, and then
    // reuses bindToInsertValues for the other twelve columns.
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OrderProductInstruction model,
                                          int start) {
    // Placeholders are numbered from start + 1. With start 0 the twelve values fill
    // getInsertStatementQuery's twelve slots. bindToStatement passes start 1 after binding id to
    // slot 1, so remote_identifier lands in slot 2 and product_id in slot 13, matching
    // getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.remoteIdentifier != null ? model.remoteIdentifier : null);
    statement.bindStringOrNull(2 + start, model.orderUUID != null ? model.orderUUID : null);
    statement.bindStringOrNull(3 + start, model.text != null ? model.text : null);
    statement.bindStringOrNull(4 + start, model.authorName != null ? model.authorName : null);
    statement.bindStringOrNull(5 + start, model.authorRole != null ? model.authorRole : null);
    statement.bindStringOrNull(6 + start, model.authorPictureUrl != null ? model.authorPictureUrl : null);
    statement.bindStringOrNull(7 + start, model.startStatus != null ? model.startStatus.name() : null);
    statement.bindStringOrNull(8 + start, model.endStatus != null ? model.endStatus.name() : null);
    statement.bindStringOrNull(9 + start, model.readStatus != null ? model.readStatus.name() : null);
    // created_at is the only column bound as a number, because the date converter yields the
    // INTEGER value stored in that column.
    statement.bindNumberOrNull(10 + start, model.createdAt != null ? global_typeConverterDateConverter.getDBValue(model.createdAt) : null);
    statement.bindStringOrNull(11 + start, model.status != null ? typeConverterInstructionStatusConverter.getDBValue(model.status) : null);
    statement.bindStringOrNull(12 + start, model.productIdentifier != null ? model.productIdentifier : null);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, OrderProductInstruction model) {
    statement.bindNumberOrNull(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
                                          OrderProductInstruction model) {
    // Slots 1 to 13 are the SET values in column order, and slot 14 is the WHERE id. Binding the
    // model's id in both places keeps the row's id unchanged while rewriting every other column.
    statement.bindNumberOrNull(1, model.id);
    statement.bindStringOrNull(2, model.remoteIdentifier != null ? model.remoteIdentifier : null);
    statement.bindStringOrNull(3, model.orderUUID != null ? model.orderUUID : null);
    statement.bindStringOrNull(4, model.text != null ? model.text : null);
    statement.bindStringOrNull(5, model.authorName != null ? model.authorName : null);
    statement.bindStringOrNull(6, model.authorRole != null ? model.authorRole : null);
    statement.bindStringOrNull(7, model.authorPictureUrl != null ? model.authorPictureUrl : null);
    statement.bindStringOrNull(8, model.startStatus != null ? model.startStatus.name() : null);
    statement.bindStringOrNull(9, model.endStatus != null ? model.endStatus.name() : null);
    statement.bindStringOrNull(10, model.readStatus != null ? model.readStatus.name() : null);
    statement.bindNumberOrNull(11, model.createdAt != null ? global_typeConverterDateConverter.getDBValue(model.createdAt) : null);
    statement.bindStringOrNull(12, model.status != null ? typeConverterInstructionStatusConverter.getDBValue(model.status) : null);
    statement.bindStringOrNull(13, model.productIdentifier != null ? model.productIdentifier : null);
    statement.bindNumberOrNull(14, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
                                          OrderProductInstruction model) {
    // Fills the single placeholder in getDeleteStatementQuery, so the row is matched by id alone.
    statement.bindNumberOrNull(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OrderProductInstruction model) {
    // A missing or NULL id column yields null rather than 0, which keeps the model marked as not
    // yet saved.
    model.id = cursor.getLongOrDefault("id", null);
    model.remoteIdentifier = cursor.getStringOrDefault("remote_identifier");
    model.orderUUID = cursor.getStringOrDefault("order_uuid");
    model.text = cursor.getStringOrDefault("text");
    model.authorName = cursor.getStringOrDefault("author_name");
    model.authorRole = cursor.getStringOrDefault("author_role");
    model.authorPictureUrl = cursor.getStringOrDefault("author_picture_url");
    // Column index -1 means the cursor has no such column. That case, an SQL NULL and a stored
    // name that no OrderStatuses constant matches all leave the field null, so a stale or renamed
    // status loads as null instead of throwing.
    int index_startStatus = cursor.getColumnIndex("start_status");
    if (index_startStatus != -1 && !cursor.isNull(index_startStatus)) {
      try {
        model.startStatus = OrderStatuses.valueOf(cursor.getString(index_startStatus));
      }catch(IllegalArgumentException e) {
          model.startStatus = null;
      }
    } else {
      model.startStatus = null;
    }
    int index_endStatus = cursor.getColumnIndex("end_status");
    if (index_endStatus != -1 && !cursor.isNull(index_endStatus)) {
      try {
        model.endStatus = OrderStatuses.valueOf(cursor.getString(index_endStatus));
      }catch(IllegalArgumentException e) {
          model.endStatus = null;
      }
    } else {
      model.endStatus = null;
    }
    int index_readStatus = cursor.getColumnIndex("read_status");
    if (index_readStatus != -1 && !cursor.isNull(index_readStatus)) {
      try {
        model.readStatus = OrderStatuses.valueOf(cursor.getString(index_readStatus));
      }catch(IllegalArgumentException e) {
          model.readStatus = null;
      }
    } else {
      model.readStatus = null;
    }
    int index_createdAt = cursor.getColumnIndex("created_at");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.createdAt = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createdAt));
    } else {
      // For a missing or NULL column the converter itself is given null and decides the field's
      // value. The status column below works the same way.
      model.createdAt = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_status = cursor.getColumnIndex("status");
    if (index_status != -1 && !cursor.isNull(index_status)) {
      model.status = typeConverterInstructionStatusConverter.getModelValue(cursor.getString(index_status));
    } else {
      model.status = typeConverterInstructionStatusConverter.getModelValue(null);
    }
    model.productIdentifier = cursor.getStringOrDefault("product_id");
  }

  @Override
  public final boolean exists(OrderProductInstruction model, DatabaseWrapper wrapper) {
    // The count query is skipped only when id is set and zero or below. For example, id 0 or -5
    // returns false at once, while a null or positive id still asks the database whether a
    // matching row exists.
    return ((model.id != null && model.id > 0)
    || model.id == null)
    && SQLite.selectCountOf()
    .from(OrderProductInstruction.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OrderProductInstruction model) {
    // Rows are identified only by the autoincrement id. remote_identifier is unique but plays no
    // part in exists, update or delete matching.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes a repeat call harmless. The id column's AUTOINCREMENT stops ids of
    // deleted rows from being reused, and created_at is typed INTEGER to hold the converter's
    // numeric date.
    return "CREATE TABLE IF NOT EXISTS `order_product_instruction`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `remote_identifier` TEXT UNIQUE ON CONFLICT FAIL, `order_uuid` TEXT, `text` TEXT, `author_name` TEXT, `author_role` TEXT, `author_picture_url` TEXT, `start_status` TEXT, `end_status` TEXT, `read_status` TEXT, `created_at` INTEGER, `status` TEXT, `product_id` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Twelve placeholders without id. Their order must stay in step with the positions used in
    // bindToInsertStatement.
    return "INSERT OR IGNORE INTO `order_product_instruction`(`remote_identifier`,`order_uuid`,`text`,`author_name`,`author_role`,`author_picture_url`,`start_status`,`end_status`,`read_status`,`created_at`,`status`,`product_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Fourteen placeholders, with id appearing twice, as bound by bindToUpdateStatement.
    return "UPDATE `order_product_instruction` SET `id`=?,`remote_identifier`=?,`order_uuid`=?,`text`=?,`author_name`=?,`author_role`=?,`author_picture_url`=?,`start_status`=?,`end_status`=?,`read_status`=?,`created_at`=?,`status`=?,`product_id`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `order_product_instruction` WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Thirteen placeholders, with id first, filled by bindToStatement. Any column added or moved
    // has to change here, in ALL_COLUMN_PROPERTIES and in every bind method together.
    return "INSERT OR IGNORE INTO `order_product_instruction`(`id`,`remote_identifier`,`order_uuid`,`text`,`author_name`,`author_role`,`author_picture_url`,`start_status`,`end_status`,`read_status`,`created_at`,`status`,`product_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Returned already quoted with backticks, as in the SQL strings above.
    return "`order_product_instruction`";
  }
}
