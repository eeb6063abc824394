/*
 * Maps Picking objects to rows of the `picking` SQLite table and back for DBFlow, across 22
 * columns. Writes go through bindToInsertValues and bindToInsertStatement. bindToContentValues,
 * bindToStatement and bindToUpdateStatement add the `_id` key around the same column order, so the
 * bind order must match the placeholder order in the SQL strings at the bottom. Reads go through
 * loadFromCursor, which turns enum names back into constants and runs one extra query for each
 * non-null foreign key to fill customer, branch and shopper. Date and Boolean columns pass through
 * two converters that the constructor takes from the database holder and that the static
 * properties reach through the registered adapter instance.
 */
package com.evtenix.shopper.android.model.entities;

import android.content.ContentValues;

import com.evtenix.shopper.android.enums.OrderStatuses;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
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

public final class Picking_Table extends ModelAdapter<Picking> {
  /**
   * Converts Date values to and from the INTEGER promisedDeliveryTime column; used by every bind
   * method and by loadFromCursor.
   */
  private final DateConverter global_typeConverterDateConverter;
  /**
   * Converts the two Boolean flags, showLimitedInfo and isRejectable, to and from INTEGER columns.
   */
  private final BooleanConverter global_typeConverterBooleanConverter;

  /**
   * Auto-incrementing primary key, and the only column used in the primary condition and in the
   * delete and update WHERE clauses.
   */
  public static final Property<Long> _id = new Property<Long>(Picking.class, "_id");

  public static final Property<String> uuid = new Property<String>(Picking.class, "uuid");

  public static final Property<String> id = new Property<String>(Picking.class, "id");

  /**
   * Enum stored as its name() text; names that are unknown or missing read back as null in
   * loadFromCursor.
   */
  public static final WrapperProperty<String,OrderTypes> orderType = new WrapperProperty<String,OrderTypes>(Picking.class, "orderType");

  public static final WrapperProperty<String,OrderStatuses> pickingStatus = new WrapperProperty<String,OrderStatuses>(Picking.class, "pickingStatus");

  public static final WrapperProperty<String,OrderStatuses> deliveryStatus = new WrapperProperty<String,OrderStatuses>(Picking.class, "deliveryStatus");

  /**
   * Holds only the related Customer's `_id`; loadFromCursor loads the Customer object itself with
   * a separate query.
   */
  public static final Property<Long> customer__id = new Property<Long>(Picking.class, "customer__id");

  public static final Property<Long> branch__id = new Property<Long>(Picking.class, "branch__id");

  /**
   * The getter defers the converter lookup: it fetches the registered Picking_Table instance
   * through FlowManager and returns its date converter, so it works only after the adapter has
   * been created.
   */
  public static final TypeConvertedProperty<Long,Date> promisedDeliveryTime = new TypeConvertedProperty<Long,Date>(Picking.class, "promisedDeliveryTime", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Picking_Table adapter = (Picking_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  /**
   * Same deferred lookup as promisedDeliveryTime, but it returns the Boolean converter.
   */
  public static final TypeConvertedProperty<Integer,Boolean> showLimitedInfo = new TypeConvertedProperty<Integer,Boolean>(Picking.class, "showLimitedInfo", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Picking_Table adapter = (Picking_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  public static final TypeConvertedProperty<Integer,Boolean> isRejectable = new TypeConvertedProperty<Integer,Boolean>(Picking.class, "isRejectable", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Picking_Table adapter = (Picking_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  public static final Property<String> rejectDisclaimer = new Property<String>(Picking.class, "rejectDisclaimer");

  public static final Property<String> chatUrl = new Property<String>(Picking.class, "chatUrl");

  public static final Property<String> considerations = new Property<String>(Picking.class, "considerations");

  public static final Property<String> bags = new Property<String>(Picking.class, "bags");

  public static final Property<String> orderBags = new Property<String>(Picking.class, "orderBags");

  /**
   * Foreign key to the shopper's `_id`, bound and loaded the same way as customer__id.
   */
  public static final Property<Long> shopper__id = new Property<Long>(Picking.class, "shopper__id");

  public static final Property<String> scanType = new Property<String>(Picking.class, "scanType");

  public static final Property<String> scanValidation = new Property<String>(Picking.class, "scanValidation");

  public static final Property<String> totalField = new Property<String>(Picking.class, "totalField");

  public static final Property<String> allowedPaymentMethods = new Property<String>(Picking.class, "allowedPaymentMethods");

  public static final Property<String> capabilities = new Property<String>(Picking.class, "capabilities");

  /**
   * The column order here matches getCreationQuery and the compiled insert and update statements;
   * a new column has to be added to all of them and to every bind method.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {_id,uuid,id,orderType,pickingStatus,deliveryStatus,customer__id,branch__id,promisedDeliveryTime,showLimitedInfo,isRejectable,rejectDisclaimer,chatUrl,considerations,bags,orderBags,shopper__id,scanType,scanValidation,totalField,allowedPaymentMethods,capabilities};

  /**
   * Both converters are cast to concrete types, so if the holder registers a different converter
   * class for Date or Boolean, construction throws ClassCastException.
   */
  public Picking_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    global_typeConverterBooleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<Picking> getModelClass() {
    return Picking.class;
  }

  @Override
  public final Picking newInstance() {
    return new Picking();
  }

  /**
   * IGNORE matches the INSERT OR IGNORE in both insert queries: a row that violates a constraint,
   * such as a duplicate `_id`, is skipped without an error and the existing row stays unchanged.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so "uuid" and "`uuid`" both become "`uuid`"
    // and reach the same case.
    String nameRemoved = QueryBuilder.quoteIfNeeded(name);

    switch(nameRemoved) {
      case "`_id`":  return _id;

      case "`uuid`":  return uuid;

      case "`id`":  return id;

      case "`orderType`":  return orderType;

      case "`pickingStatus`":  return pickingStatus;

      case "`deliveryStatus`":  return deliveryStatus;

      case "`customer__id`":  return customer__id;

      case "`branch__id`":  return branch__id;

      case "`promisedDeliveryTime`":  return promisedDeliveryTime;

      case "`showLimitedInfo`":  return showLimitedInfo;

      case "`isRejectable`":  return isRejectable;

      case "`rejectDisclaimer`":  return rejectDisclaimer;

      case "`chatUrl`":  return chatUrl;

      case "`considerations`":  return considerations;

      case "`bags`":  return bags;

      case "`orderBags`":  return orderBags;

      case "`shopper__id`":  return shopper__id;

      case "`scanType`":  return scanType;

      case "`scanValidation`":  return scanValidation;

      case "`totalField`":  return totalField;

      case "`allowedPaymentMethods`":  return allowedPaymentMethods;

      case "`capabilities`":  return capabilities;

      // Any other name, including a column of another table, throws here; it is never mapped to
      // null.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Writes the row id produced by an insert back into the model; id must be non-null because
   * longValue is called on it.
   */
  @Override
  public final void updateAutoIncrement(Picking model, Number id) {
    model._id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Picking model) {
    return model._id;
  }

  /**
   * The auto-increment saver works with updateAutoIncrement and getAutoIncrementingId, which both
   * act on `_id`.
   */
  @Override
  public final ModelSaver<Picking> createSingleModelSaver() {
    return new AutoIncrementModelSaver<Picking>();
  }

  /**
   * Returns the shared static array itself, not a copy, so callers must not modify it.
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Fills every column except `_id`, which is left for SQLite to assign.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, Picking model) {
    contentValues.put("`uuid`", model.uuid != null ? model.uuid : null);
    contentValues.put("`id`", model.id != null ? model.id : null);
    // Enums are stored by name(), so renaming a constant makes existing rows read back as null.
    contentValues.put("`orderType`", model.orderType != null ? model.orderType.name() : null);
    contentValues.put("`pickingStatus`", model.pickingStatus != null ? model.pickingStatus.name() : null);
    contentValues.put("`deliveryStatus`", model.deliveryStatus != null ? model.deliveryStatus.name() : null);
    // Only the related object's `_id` is written; a null customer stores SQL NULL.
    if (model.customer != null) {
      contentValues.put("`customer__id`", model.customer._id);
    } else {
      contentValues.putNull("`customer__id`");
    }

    if (model.branch != null) {
      contentValues.put("`branch__id`", model.branch._id);
    } else {
      contentValues.putNull("`branch__id`");
    }

    // The null check means the converter only receives non-null values; a null date is stored as
    // SQL NULL.
    contentValues.put("`promisedDeliveryTime`", model.promisedDeliveryTime != null ? global_typeConverterDateConverter.getDBValue(model.promisedDeliveryTime) : null);
    contentValues.put("`showLimitedInfo`", model.showLimitedInfo != null ? global_typeConverterBooleanConverter.getDBValue(model.showLimitedInfo) : null);
    contentValues.put("`isRejectable`", model.isRejectable != null ? global_typeConverterBooleanConverter.getDBValue(model.isRejectable) : null);
    contentValues.put("`rejectDisclaimer`", model.rejectDisclaimer != null ? model.rejectDisclaimer : null);
    contentValues.put("`chatUrl`", model.chatUrl != null ? model.chatUrl : null);
    contentValues.put("`considerations`", model.considerations != null ? model.considerations : null);
    contentValues.put("`bags`", model.bags != null ? model.bags : null);
    contentValues.put("`orderBags`", model.orderBags != null ? model.orderBags : null);
    if (model.shopper != null) {
      contentValues.put("`shopper__id`", model.shopper._id);
    } else {
      contentValues.putNull("`shopper__id`");
    }

    contentValues.put("`scanType`", model.scanType != null ? model.scanType : null);
    contentValues.put("`scanValidation`", model.scanValidation != null ? model.scanValidation : null);
    contentValues.put("`totalField`", model.totalField != null ? model.totalField : null);
    contentValues.put("`allowedPaymentMethods`", model.allowedPaymentMethods != null ? model.allowedPaymentMethods : null);
    contentValues.put("`capabilities`", model.capabilities != null ? model.capabilities : null);
  }

  /**
   * Same as bindToInsertValues plus an explicit `_id`; a null `_id` is put as null.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues, Picking model) {
    contentValues.put("`_id`", model._id);
    bindToInsertValues(contentValues, model);
  }

  /**
   * Binds the 21 non-key columns starting at placeholder 1 + i. With i = 0 this fills
   * getInsertStatementQuery; bindToStatement passes i = 1 to shift the values past the key.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Picking model, int i) {
    statement.bindStringOrNull(1 + i, model.uuid != null ? model.uuid : null);
    statement.bindStringOrNull(2 + i, model.id != null ? model.id : null);
    statement.bindStringOrNull(3 + i, model.orderType != null ? model.orderType.name() : null);
    statement.bindStringOrNull(4 + i, model.pickingStatus != null ? model.pickingStatus.name() : null);
    statement.bindStringOrNull(5 + i, model.deliveryStatus != null ? model.deliveryStatus.name() : null);
    if (model.customer != null) {
      statement.bindNumberOrNull(6 + i, model.customer._id);
    } else {
      statement.bindNull(6 + i);
    }

    if (model.branch != null) {
      statement.bindNumberOrNull(7 + i, model.branch._id);
    } else {
      statement.bindNull(7 + i);
    }

    // Converted values are bound as numbers, matching the INTEGER column types of the date and the
    // two flags.
    statement.bindNumberOrNull(8 + i, model.promisedDeliveryTime != null ? global_typeConverterDateConverter.getDBValue(model.promisedDeliveryTime) : null);
    statement.bindNumberOrNull(9 + i, model.showLimitedInfo != null ? global_typeConverterBooleanConverter.getDBValue(model.showLimitedInfo) : null);
    statement.bindNumberOrNull(10 + i, model.isRejectable != null ? global_typeConverterBooleanConverter.getDBValue(model.isRejectable) : null);
    statement.bindStringOrNull(11 + i, model.rejectDisclaimer != null ? model.rejectDisclaimer : null);
    statement.bindStringOrNull(12 + i, model.chatUrl != null ? model.chatUrl : null);
    statement.bindStringOrNull(13 + i, model.considerations != null ? model.considerations : null);
    statement.bindStringOrNull(14 + i, model.bags != null ? model.bags : null);
    statement.bindStringOrNull(15 + i, model.orderBags != null ? model.orderBags : null);
    if (model.shopper != null) {
      statement.bindNumberOrNull(16 + i, model.shopper._id);
    } else {
      statement.bindNull(16 + i);
    }

    statement.bindStringOrNull(17 + i, model.scanType != null ? model.scanType : null);
    statement.bindStringOrNull(18 + i, model.scanValidation != null ? model.scanValidation : null);
    statement.bindStringOrNull(19 + i, model.totalField != null ? model.totalField : null);
    statement.bindStringOrNull(20 + i, model.allowedPaymentMethods != null ? model.allowedPaymentMethods : null);
    statement.bindStringOrNull(21 + i, model.capabilities != null ? model.capabilities : null);
  }

  /**
   * Fills getCompiledStatementQuery with `_id` at 1, then uuid at 1 + 1 = 2 through capabilities
   * at 21 + 1 = 22, which covers all 22 placeholders of that query.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, Picking model) {
    statement.bindNumberOrNull(1, model._id);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Binds 23 values for getUpdateStatementQuery: the 22 SET values in column order, `_id` first,
   * then `_id` again at 23 for the WHERE clause. This method does not reuse bindToInsertStatement,
   * so a new column must be added here separately, with every later index shifted.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Picking model) {
    statement.bindNumberOrNull(1, model._id);
    statement.bindStringOrNull(2, model.uuid != null ? model.uuid : null);
    statement.bindStringOrNull(3, model.id != null ? model.id : null);
    statement.bindStringOrNull(4, model.orderType != null ? model.orderType.name() : null);
    statement.bindStringOrNull(5, model.pickingStatus != null ? model.pickingStatus.name() : null);
    statement.bindStringOrNull(6, model.deliveryStatus != null ? model.deliveryStatus.name() : null);
    if (model.customer != null) {
      statement.bindNumberOrNull(7, model.customer._id);
    } else {
      statement.bindNull(7);
    }

    if (model.branch != null) {
      statement.bindNumberOrNull(8, model.branch._id);
    } else {
      statement.bindNull(8);
    }

    statement.bindNumberOrNull(9, model.promisedDeliveryTime != null ? global_typeConverterDateConverter.getDBValue(model.promisedDeliveryTime) : null);
    statement.bindNumberOrNull(10, model.showLimitedInfo != null ? global_typeConverterBooleanConverter.getDBValue(model.showLimitedInfo) : null);
    statement.bindNumberOrNull(11, model.isRejectable != null ? global_typeConverterBooleanConverter.getDBValue(model.isRejectable) : null);
    statement.bindStringOrNull(12, model.rejectDisclaimer != null ? model.rejectDisclaimer : null);
    statement.bindStringOrNull(13, model.chatUrl != null ? model.chatUrl : null);
    statement.bindStringOrNull(14, model.considerations != null ? model.considerations : null);
    statement.bindStringOrNull(15, model.bags != null ? model.bags : null);
    statement.bindStringOrNull(16, model.orderBags != null ? model.orderBags : null);
    if (model.shopper != null) {
      statement.bindNumberOrNull(17, model.shopper._id);
    } else {
      statement.bindNull(17);
    }

    statement.bindStringOrNull(18, model.scanType != null ? model.scanType : null);
    statement.bindStringOrNull(19, model.scanValidation != null ? model.scanValidation : null);
    statement.bindStringOrNull(20, model.totalField != null ? model.totalField : null);
    statement.bindStringOrNull(21, model.allowedPaymentMethods != null ? model.allowedPaymentMethods : null);
    statement.bindStringOrNull(22, model.capabilities != null ? model.capabilities : null);
    statement.bindNumberOrNull(23, model._id);
  }

  /**
   * Binds the key to the single placeholder of getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Picking model) {
    statement.bindNumberOrNull(1, model._id);
  }

  /**
   * The foreign keys reference the Customer, Branch and Shopper tables by names looked up from
   * FlowManager at call time, so those models must be registered. With NO ACTION on update and
   * delete, removing a referenced row neither cascades to this table nor clears the key here.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `picking`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `uuid` TEXT, `id` TEXT, `orderType` TEXT, `pickingStatus` TEXT, `deliveryStatus` TEXT, `customer__id` INTEGER, `branch__id` INTEGER, `promisedDeliveryTime` INTEGER, `showLimitedInfo` INTEGER, `isRejectable` INTEGER, `rejectDisclaimer` TEXT, `chatUrl` TEXT, `considerations` TEXT, `bags` TEXT, `orderBags` TEXT, `shopper__id` INTEGER, `scanType` TEXT, `scanValidation` TEXT, `totalField` TEXT, `allowedPaymentMethods` TEXT, `capabilities` TEXT, FOREIGN KEY(`customer__id`) REFERENCES "
    + FlowManager.getTableName(com.evtenix.shopper.android.model.entities.Customer.class) + "(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`branch__id`) REFERENCES " + FlowManager.getTableName(com.evtenix.shopper.android.model.entities.Branch.class) + "(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`shopper__id`) REFERENCES " + FlowManager.getTableName(com.evtenix.shopper.android.model.entities.Shopper.class) + "(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Picking model) {
    // getLongOrDefault with a null default keeps a missing or NULL key as null instead of 0.
    model._id = cursor.getLongOrDefault("_id", null);
    model.uuid = cursor.getStringOrDefault("uuid");
    model.id = cursor.getStringOrDefault("id");
    int indexOrderType = cursor.getColumnIndex("orderType");
    // An index of -1 means the cursor lacks the column; this check and the NULL check both leave
    // the field null, so a partial projection still loads.
    if(indexOrderType != -1 && !cursor.isNull(indexOrderType)) {
      try {
        // valueOf throws for text that matches no constant; catching the exception turns stale or
        // unknown names into null, and the rest of the row still loads.
        model.orderType = OrderTypes.valueOf(cursor.getString(indexOrderType));
      } catch (IllegalArgumentException e) {
        model.orderType = null;
      }
    }
    else {
      model.orderType = null;
    }

    int indexPickingStatus = cursor.getColumnIndex("pickingStatus");
    if(indexPickingStatus != -1 && !cursor.isNull(indexPickingStatus)) {
      try {
        model.pickingStatus = OrderStatuses.valueOf(cursor.getString(indexPickingStatus));
      } catch (IllegalArgumentException e) {
        model.pickingStatus = null;
      }
    }
    else {
      model.pickingStatus = null;
    }

    int indexDeliveryStatus = cursor.getColumnIndex("deliveryStatus");
    if(indexDeliveryStatus != -1 && !cursor.isNull(indexDeliveryStatus)) {
      try {
        model.deliveryStatus = OrderStatuses.valueOf(cursor.getString(indexDeliveryStatus));
      } catch (IllegalArgumentException e) {
        model.deliveryStatus = null;
      }
    }
    else {
      model.deliveryStatus = null;
    }

    // Each non-null foreign key costs one extra single-row query, so loading n pickings can issue
    // up to 3n more queries for customer, branch and shopper. A key with no matching row gives
    // null from querySingle.
    int indexCustomer_id = cursor.getColumnIndex("customer__id");
    if(indexCustomer_id != -1 && !cursor.isNull(indexCustomer_id)) {
      model.customer = SQLite.select()
      .from(Customer.class)
      .where(Customer_Table._id.eq(cursor.getLong(indexCustomer_id)))
      .querySingle();
    }
    else {
      model.customer = null;
    }

    int indexBranch__id = cursor.getColumnIndex("branch__id");
    if(indexBranch__id != -1 && !cursor.isNull(indexBranch__id)) {
      model.branch = SQLite.select()
      .from(Branch.class)
      .where(Branch_Table._id.eq(cursor.getLong(indexBranch__id)))
      .querySingle();
    }
    else {
      model.branch = null;
    }

    int indexPromisedDeliveryTime = cursor.getColumnIndex("promisedDeliveryTime");
    if(indexPromisedDeliveryTime != -1 && !cursor.isNull(indexPromisedDeliveryTime)) {
      model.promisedDeliveryTime = global_typeConverterDateConverter.getModelValue(cursor.getLong(indexPromisedDeliveryTime));
    }
    else {
      // Null is handed to the converter, which decides the value for a missing or NULL time.
      model.promisedDeliveryTime = global_typeConverterDateConverter.getModelValue(null);
    }

    int indexShowLimitedInfo = cursor.getColumnIndex("showLimitedInfo");
    if(indexShowLimitedInfo != -1 && !cursor.isNull(indexShowLimitedInfo)) {
      // A non-null INTEGER is read as an int and mapped to Boolean by the converter; otherwise
      // null is passed to the converter, as for the date.
      model.showLimitedInfo = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(indexShowLimitedInfo));
    }
    else {
      model.showLimitedInfo = global_typeConverterBooleanConverter.getModelValue(null);
    }

    int indexIsRejectable = cursor.getColumnIndex("isRejectable");
    if(indexIsRejectable != -1 && !cursor.isNull(indexIsRejectable)) {
      model.isRejectable = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(indexIsRejectable));
    }
    else {
      model.isRejectable = global_typeConverterBooleanConverter.getModelValue(null);
    }

    model.rejectDisclaimer = cursor.getStringOrDefault("rejectDisclaimer");
    model.chatUrl = cursor.getStringOrDefault("chatUrl");
    model.considerations = cursor.getStringOrDefault("considerations");
    model.bags = cursor.getStringOrDefault("bags");
    model.orderBags = cursor.getStringOrDefault("orderBags");
    // Resolved with its own query, like customer and branch.
    int indexShopper__id = cursor.getColumnIndex("shopper__id");
    if(indexShopper__id != -1 && !cursor.isNull(indexShopper__id)) {
      model.shopper = SQLite.select()
      .from(Shopper.class)
      .where(Shopper_Table._id.eq(cursor.getLong(indexShopper__id)))
      .querySingle();
    }
    else {
      model.shopper = null;
    }

    model.scanType = cursor.getStringOrDefault("scanType");
    model.scanValidation = cursor.getStringOrDefault("scanValidation");
    model.totalField = cursor.getStringOrDefault("totalField");
    model.allowedPaymentMethods = cursor.getStringOrDefault("allowedPaymentMethods");
    model.capabilities = cursor.getStringOrDefault("capabilities");
  }

  /**
   * Returns false without a query when `_id` is zero or negative. Otherwise, including when `_id`
   * is null, it counts rows matching getPrimaryConditionClause. Example: `_id` = 0 gives false
   * without touching the database; `_id` = 7 gives true only if a row with `_id` 7 exists.
   */
  @Override
  public final boolean exists(Picking model, DatabaseWrapper wrapper) {
    return ((model._id != null && model._id > 0) || model._id == null)
    && SQLite.selectCountOf()
    .from(Picking.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Picking model) {
    // A single equality on `_id`; exists relies on it to find the row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model._id));
    return clause;
  }

  /**
   * Must name the same column that updateAutoIncrement and getAutoIncrementingId work on.
   */
  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  /**
   * Inserts the key explicitly through 22 placeholders filled by bindToStatement; a conflict on
   * `_id` is ignored.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `picking`(`_id`,`uuid`,`id`,`orderType`,`pickingStatus`,`deliveryStatus`,`customer__id`,`branch__id`,`promisedDeliveryTime`,`showLimitedInfo`,`isRejectable`,`rejectDisclaimer`,`chatUrl`,`considerations`,`bags`,`orderBags`,`shopper__id`,`scanType`,`scanValidation`,`totalField`,`allowedPaymentMethods`,`capabilities`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `picking` WHERE `_id`=?";
  }

  /**
   * Omits `_id` so SQLite assigns it; bindToInsertStatement fills the 21 placeholders with offset
   * 0.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR IGNORE INTO `picking`(`uuid`,`id`,`orderType`,`pickingStatus`,`deliveryStatus`,`customer__id`,`branch__id`,`promisedDeliveryTime`,`showLimitedInfo`,`isRejectable`,`rejectDisclaimer`,`chatUrl`,`considerations`,`bags`,`orderBags`,`shopper__id`,`scanType`,`scanValidation`,`totalField`,`allowedPaymentMethods`,`capabilities`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`picking`";
  }

  /**
   * The SET list also rewrites `_id` with its current value; the trailing WHERE placeholder is
   * index 23.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `picking` SET `_id`=?,`uuid`=?,`id`=?,`orderType`=?,`pickingStatus`=?,`deliveryStatus`=?,`customer__id`=?,`branch__id`=?,`promisedDeliveryTime`=?,`showLimitedInfo`=?,`isRejectable`=?,`rejectDisclaimer`=?,`chatUrl`=?,`considerations`=?,`bags`=?,`orderBags`=?,`shopper__id`=?,`scanType`=?,`scanValidation`=?,`totalField`=?,`allowedPaymentMethods`=?,`capabilities`=? WHERE `_id`=?";
  }
}
