/*
 * Maps Delivery objects to and from rows of the `delivery` SQLite table through DBFlow's
 * ModelAdapter contract. The static Property fields name each column for building queries. The
 * bind methods write model fields into ContentValues or prepared statements in a fixed column
 * order, which must match the SQL strings returned by the query getters. loadFromCursor reads a
 * row back, rebuilding enums, converted dates and booleans, and related Customer, Branch, Shopper
 * and Pool objects, each of which is stored only as its `_id`. Two converters, taken from the
 * database holder at construction, are shared by the bind and load paths.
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

public final class Delivery_Table extends ModelAdapter<Delivery> {

  /**
   * Primary Key
   */
  public static final Property<Long> _id = new Property<Long>(Delivery.class, "_id");

  public static final Property<String> uuid = new Property<String>(Delivery.class, "uuid");

  public static final Property<String> id = new Property<String>(Delivery.class, "id");

  /**
   * The column type is String and the model type is OrderTypes: the column holds the constant's
   * name() text, and loadFromCursor turns it back with valueOf.
   */
  public static final WrapperProperty<String, OrderTypes> orderType = new WrapperProperty<String, OrderTypes>(Delivery.class, "orderType");

  /**
   * pickingStatus and deliveryStatus both hold OrderStatuses constants, stored by name() just like
   * orderType.
   */
  public static final WrapperProperty<String, OrderStatuses> pickingStatus = new WrapperProperty<String, OrderStatuses>(Delivery.class, "pickingStatus");

  public static final WrapperProperty<String, OrderStatuses> deliveryStatus = new WrapperProperty<String, OrderStatuses>(Delivery.class, "deliveryStatus");

  /**
   * Holds only the related Customer's `_id`. The model keeps a whole Customer object, so a query
   * on this property compares ids, not objects.
   */
  public static final Property<Long> customer__id = new Property<Long>(Delivery.class, "customer__id");

  public static final Property<Long> branch__id = new Property<Long>(Delivery.class, "branch__id");

  /**
   * Long in SQL, Date in the model. The converter lives in an instance field, so the getter
   * fetches the registered adapter through FlowManager and reads that field; it cannot be reached
   * from this static initializer.
   */
  public static final TypeConvertedProperty<Long, Date> promisedDeliveryTime = new TypeConvertedProperty<Long, Date>(Delivery.class, "promisedDeliveryTime", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        // The cast assumes modelClass resolves to a Delivery_Table adapter; any other adapter type
        // throws ClassCastException here.
        return ((Delivery_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
      }
    });

  /**
   * Integer in SQL, Boolean in the model, resolved through the shared BooleanConverter in the same
   * lazy way as promisedDeliveryTime.
   */
  public static final TypeConvertedProperty<Integer, Boolean> showLimitedInfo = new TypeConvertedProperty<Integer, Boolean>(Delivery.class, "showLimitedInfo", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Delivery_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
      }
    });

  public static final TypeConvertedProperty<Integer, Boolean> isRejectable = new TypeConvertedProperty<Integer, Boolean>(Delivery.class, "isRejectable", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Delivery_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
      }
    });

  public static final Property<String> rejectDisclaimer = new Property<String>(Delivery.class, "rejectDisclaimer");

  public static final Property<String> chatUrl = new Property<String>(Delivery.class, "chatUrl");

  public static final Property<String> considerations = new Property<String>(Delivery.class, "considerations");

  public static final Property<String> bags = new Property<String>(Delivery.class, "bags");

  public static final Property<String> orderBags = new Property<String>(Delivery.class, "orderBags");

  /**
   * Like customer__id, this stores only the related Shopper's `_id` rather than the object.
   */
  public static final Property<Long> shopper__id = new Property<Long>(Delivery.class, "shopper__id");

  public static final TypeConvertedProperty<Integer, Boolean> requiresIdentification = new TypeConvertedProperty<Integer, Boolean>(Delivery.class, "requiresIdentification", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Delivery_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
      }
    });

  public static final Property<String> identificationRequirementReason = new Property<String>(Delivery.class, "identificationRequirementReason");

  /**
   * Stores the related Pool's `_id`; loadFromCursor fetches the Pool row with a separate query.
   */
  public static final Property<Long> pool__id = new Property<Long>(Delivery.class, "pool__id");

  /**
   * Holds 20 entries, in the same order as the columns in getCreationQuery and
   * getCompiledStatementQuery. Adding a column means updating this array, getProperty, every bind
   * method, loadFromCursor and all four SQL strings together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {_id,uuid,id,orderType,pickingStatus,deliveryStatus,customer__id,branch__id,promisedDeliveryTime,showLimitedInfo,isRejectable,rejectDisclaimer,chatUrl,considerations,bags,orderBags,shopper__id,requiresIdentification,identificationRequirementReason,pool__id};

  /**
   * Set once in the constructor and used for every Date conversion in the bind and load paths.
   */
  private final DateConverter global_typeConverterDateConverter;

  private final BooleanConverter global_typeConverterBooleanConverter;

  /**
   * Each cast throws ClassCastException if the holder registered some other converter type for
   * Date or Boolean. Because both fields are final, the converters stay fixed for the adapter's
   * lifetime.
   */
  public Delivery_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    global_typeConverterBooleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<Delivery> getModelClass() {
    return Delivery.class;
  }

  @Override
  public final Delivery newInstance() {
    return new Delivery();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Matches the "INSERT OR IGNORE" in both insert queries. A row whose `_id` already exists is
    // skipped without error, not replaced.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "uuid" and "`uuid`" reach the same
    // case. Any name that is not one of the 20 columns falls through to the exception.
    switch (QueryBuilder.quoteIfNeeded(name)) {
      case "`_id`": {
        return _id;
      }
      case "`uuid`": {
        return uuid;
      }
      case "`id`": {
        return id;
      }
      case "`orderType`": {
        return orderType;
      }
      case "`pickingStatus`": {
        return pickingStatus;
      }
      case "`deliveryStatus`": {
        return deliveryStatus;
      }
      case "`customer__id`": {
        return customer__id;
      }
      case "`branch__id`": {
        return branch__id;
      }
      case "`promisedDeliveryTime`": {
        return promisedDeliveryTime;
      }
      case "`showLimitedInfo`": {
        return showLimitedInfo;
      }
      case "`isRejectable`": {
        return isRejectable;
      }
      case "`rejectDisclaimer`": {
        return rejectDisclaimer;
      }
      case "`chatUrl`": {
        return chatUrl;
      }
      case "`considerations`": {
        return considerations;
      }
      case "`bags`": {
        return bags;
      }
      case "`orderBags`": {
        return orderBags;
      }
      case "`shopper__id`": {
        return shopper__id;
      }
      case "`requiresIdentification`": {
        return requiresIdentification;
      }
      case "`identificationRequirementReason`": {
        return identificationRequirementReason;
      }
      case "`pool__id`": {
        return pool__id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(Delivery model, Number id) {
    // Called with the row id SQLite assigned on insert. A null id would throw NullPointerException
    // at longValue().
    model._id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Delivery model) {
    // Returns null for a model that has never been inserted.
    return model._id;
  }

  @Override
  public final ModelSaver<Delivery> createSingleModelSaver() {
    // Single-model saves use the auto-increment saver, which pairs with updateAutoIncrement to
    // store the new key on the model.
    return new AutoIncrementModelSaver<Delivery>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Delivery model) {
    // `_id` is left out, so SQLite assigns the key itself. Enums are stored by name(), so renaming
    // a constant leaves old rows that load back as null.
    values.put("`uuid`", model.uuid);
    values.put("`id`", model.id);
    values.put("`orderType`", model.orderType != null ? model.orderType.name() : null);
    values.put("`pickingStatus`", model.pickingStatus != null ? model.pickingStatus.name() : null);
    values.put("`deliveryStatus`", model.deliveryStatus != null ? model.deliveryStatus.name() : null);
    // If customer is set but its `_id` is still null, put writes NULL, just as when customer
    // itself is null.
    if (model.customer != null) {
      values.put("`customer__id`", model.customer._id);
    } else {
      values.putNull("`customer__id`");
    }

    if (model.branch != null) {
      values.put("`branch__id`", model.branch._id);
    } else {
      values.putNull("`branch__id`");
    }

    // The converter runs only on non-null values. A null Date or Boolean is written as SQL NULL.
    values.put("`promisedDeliveryTime`", model.promisedDeliveryTime != null ? global_typeConverterDateConverter.getDBValue(model.promisedDeliveryTime) : null);
    values.put("`showLimitedInfo`", model.showLimitedInfo != null ? global_typeConverterBooleanConverter.getDBValue(model.showLimitedInfo) : null);
    values.put("`isRejectable`", model.isRejectable != null ? global_typeConverterBooleanConverter.getDBValue(model.isRejectable) : null);
    values.put("`rejectDisclaimer`", model.rejectDisclaimer);
    values.put("`chatUrl`", model.chatUrl);
    values.put("`considerations`", model.considerations);
    values.put("`bags`", model.bags);
    values.put("`orderBags`", model.orderBags);
    if (model.shopper != null) {
      values.put("`shopper__id`", model.shopper._id);
    } else {
      values.putNull("`shopper__id`");
    }

    values.put("`requiresIdentification`", model.requiresIdentification != null ? global_typeConverterBooleanConverter.getDBValue(model.requiresIdentification) : null);
    values.put("`identificationRequirementReason`", model.identificationRequirementReason);
    if (model.pool != null) {
      values.put("`pool__id`", model.pool._id);
    } else {
      values.putNull("`pool__id`");
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, Delivery model) {
    // Adds `_id` and then delegates, so the values cover all 20 columns.
    values.put("`_id`", model._id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Delivery model, int start) {
    // Binds positions start+1 through start+19. With start 0 these fill the 19 placeholders of
    // getInsertStatementQuery. bindToStatement passes start 1, so uuid lands at 2 and pool__id at
    // 20, after `_id` at 1.
    sqLiteStatement.bindStringOrNull(start + 1, model.uuid);
    sqLiteStatement.bindStringOrNull(start + 2, model.id);
    sqLiteStatement.bindStringOrNull(start + 3, model.orderType != null ? model.orderType.name() : null);
    sqLiteStatement.bindStringOrNull(start + 4, model.pickingStatus != null ? model.pickingStatus.name() : null);
    sqLiteStatement.bindStringOrNull(start + 5, model.deliveryStatus != null ? model.deliveryStatus.name() : null);
    // A missing relation and a relation without an `_id` both bind NULL at start+6.
    if (model.customer != null) {
      sqLiteStatement.bindNumberOrNull(start + 6, model.customer._id);
    } else {
      sqLiteStatement.bindNull(start + 6);
    }

    if (model.branch != null) {
      sqLiteStatement.bindNumberOrNull(start + 7, model.branch._id);
    } else {
      sqLiteStatement.bindNull(start + 7);
    }

    sqLiteStatement.bindNumberOrNull(start + 8, model.promisedDeliveryTime != null ? global_typeConverterDateConverter.getDBValue(model.promisedDeliveryTime) : null);
    sqLiteStatement.bindNumberOrNull(start + 9, model.showLimitedInfo != null ? global_typeConverterBooleanConverter.getDBValue(model.showLimitedInfo) : null);
    sqLiteStatement.bindNumberOrNull(start + 10, model.isRejectable != null ? global_typeConverterBooleanConverter.getDBValue(model.isRejectable) : null);
    sqLiteStatement.bindStringOrNull(start + 11, model.rejectDisclaimer);
    sqLiteStatement.bindStringOrNull(start + 12, model.chatUrl);
    sqLiteStatement.bindStringOrNull(start + 13, model.considerations);
    sqLiteStatement.bindStringOrNull(start + 14, model.bags);
    sqLiteStatement.bindStringOrNull(start + 15, model.orderBags);
    if (model.shopper != null) {
      sqLiteStatement.bindNumberOrNull(start + 16, model.shopper._id);
    } else {
      sqLiteStatement.bindNull(start + 16);
    }

    sqLiteStatement.bindNumberOrNull(start + 17, model.requiresIdentification != null ? global_typeConverterBooleanConverter.getDBValue(model.requiresIdentification) : null);
    sqLiteStatement.bindStringOrNull(start + 18, model.identificationRequirementReason);
    if (model.pool != null) {
      sqLiteStatement.bindNumberOrNull(start + 19, model.pool._id);
    } else {
      sqLiteStatement.bindNull(start + 19);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, Delivery model) {
    // Position 1 is `_id` in getCompiledStatementQuery. A null `_id` binds NULL, so SQLite assigns
    // a new key.
    sqLiteStatement.bindNumberOrNull(1, model._id);
    bindToInsertStatement(sqLiteStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, Delivery model) {
    // Positions 1 to 20 follow the SET list of getUpdateStatementQuery in order. Because `_id` is
    // both set here and matched at 21 from the same value, the key does not change.
    sqLiteStatement.bindNumberOrNull(1, model._id);
    sqLiteStatement.bindStringOrNull(2, model.uuid);
    sqLiteStatement.bindStringOrNull(3, model.id);
    sqLiteStatement.bindStringOrNull(4, model.orderType != null ? model.orderType.name() : null);
    sqLiteStatement.bindStringOrNull(5, model.pickingStatus != null ? model.pickingStatus.name() : null);
    sqLiteStatement.bindStringOrNull(6, model.deliveryStatus != null ? model.deliveryStatus.name() : null);
    if (model.customer != null) {
      sqLiteStatement.bindNumberOrNull(7, model.customer._id);
    } else {
      sqLiteStatement.bindNull(7);
    }

    if (model.branch != null) {
      sqLiteStatement.bindNumberOrNull(8, model.branch._id);
    } else {
      sqLiteStatement.bindNull(8);
    }

    sqLiteStatement.bindNumberOrNull(9, model.promisedDeliveryTime != null ? global_typeConverterDateConverter.getDBValue(model.promisedDeliveryTime) : null);
    sqLiteStatement.bindNumberOrNull(10, model.showLimitedInfo != null ? global_typeConverterBooleanConverter.getDBValue(model.showLimitedInfo) : null);
    sqLiteStatement.bindNumberOrNull(11, model.isRejectable != null ? global_typeConverterBooleanConverter.getDBValue(model.isRejectable) : null);
    sqLiteStatement.bindStringOrNull(12, model.rejectDisclaimer);
    sqLiteStatement.bindStringOrNull(13, model.chatUrl);
    sqLiteStatement.bindStringOrNull(14, model.considerations);
    sqLiteStatement.bindStringOrNull(15, model.bags);
    sqLiteStatement.bindStringOrNull(16, model.orderBags);
    if (model.shopper != null) {
      sqLiteStatement.bindNumberOrNull(17, model.shopper._id);
    } else {
      sqLiteStatement.bindNull(17);
    }

    sqLiteStatement.bindNumberOrNull(18, model.requiresIdentification != null ? global_typeConverterBooleanConverter.getDBValue(model.requiresIdentification) : null);
    sqLiteStatement.bindStringOrNull(19, model.identificationRequirementReason);
    if (model.pool != null) {
      sqLiteStatement.bindNumberOrNull(20, model.pool._id);
    } else {
      sqLiteStatement.bindNull(20);
    }

    // The 21st placeholder is the WHERE `_id`=? condition, which picks the row to update.
    sqLiteStatement.bindNumberOrNull(21, model._id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, Delivery model) {
    // Binds the single placeholder of getDeleteStatementQuery.
    sqLiteStatement.bindNumberOrNull(1, model._id);
  }

  @Override
  public final String getCreationQuery() {
    // The foreign-key tables are named through FlowManager at call time. NO ACTION means deleting
    // or rekeying a customer, branch, shopper or pool does not cascade to these rows. IF NOT
    // EXISTS leaves an existing table as it is, so new columns are not added to it.
    return "CREATE TABLE IF NOT EXISTS `delivery`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `uuid` TEXT, `id` TEXT, `orderType` TEXT, `pickingStatus` TEXT, `deliveryStatus` TEXT, `customer__id` INTEGER, `branch__id` INTEGER, `promisedDeliveryTime` INTEGER, `showLimitedInfo` INTEGER, `isRejectable` INTEGER, `rejectDisclaimer` TEXT, `chatUrl` TEXT, `considerations` TEXT, `bags` TEXT, `orderBags` TEXT, `shopper__id` INTEGER, `requiresIdentification` INTEGER, `identificationRequirementReason` TEXT, `pool__id` INTEGER, FOREIGN KEY(`customer__id`) REFERENCES " + FlowManager.getTableName(Customer.class) + "(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`branch__id`) REFERENCES " + FlowManager.getTableName(Branch.class) + "(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`shopper__id`) REFERENCES " + FlowManager.getTableName(Shopper.class) + "(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`pool__id`) REFERENCES " + FlowManager.getTableName(Pool.class) + "(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Delivery model) {
    // A missing or NULL `_id` column yields null. getStringOrDefault below likewise gives null for
    // the text fields.
    model._id = cursor.getLongOrDefault("_id", null);
    model.uuid = cursor.getStringOrDefault("uuid");
    model.id = cursor.getStringOrDefault("id");
    // The -1 check lets a cursor from a partial projection load without failing. A missing or NULL
    // column leaves orderType null.
    int index_orderType = cursor.getColumnIndex("orderType");
    if(index_orderType != -1 && !cursor.isNull(index_orderType)) {
      // A stored name that matches no OrderTypes constant makes valueOf throw; that is caught, and
      // the field is set to null.
      try {
        model.orderType = OrderTypes.valueOf(cursor.getString(index_orderType));
      } catch (IllegalArgumentException i) {
        model.orderType = null;
      }

    } else {
      model.orderType = null;
    }

    int index_pickingStatus = cursor.getColumnIndex("pickingStatus");
    if(index_pickingStatus != -1 && !cursor.isNull(index_pickingStatus)) {
      try {
        // Handles pickingStatus the same way as orderType: unknown or missing names become null.
        model.pickingStatus = OrderStatuses.valueOf(cursor.getString(index_pickingStatus));
      } catch (IllegalArgumentException i) {
        model.pickingStatus = null;
      }

    } else {
      model.pickingStatus = null;
    }

    int index_deliveryStatus = cursor.getColumnIndex("deliveryStatus");
    if(index_deliveryStatus != -1 && !cursor.isNull(index_deliveryStatus)) {
      try {
        // deliveryStatus follows the same null-on-unknown rule with OrderStatuses.
        model.deliveryStatus = OrderStatuses.valueOf(cursor.getString(index_deliveryStatus));
      } catch (IllegalArgumentException i) {
        model.deliveryStatus = null;
      }

    } else {
      model.deliveryStatus = null;
    }

    // Each non-null foreign id runs its own querySingle, so loading N deliveries can issue up to
    // 4N extra queries. An id with no matching Customer row gives null.
    int index_customer__id = cursor.getColumnIndex("customer__id");
    if(index_customer__id != -1 && !cursor.isNull(index_customer__id)) {
      model.customer = SQLite.select()
      .from(Customer.class)
      .where(Customer_Table._id.eq(cursor.getLong(index_customer__id)))
      .querySingle();
    } else {
      model.customer = null;
    }
    int index_branch__id = cursor.getColumnIndex("branch__id");
    if(index_branch__id != -1 && !cursor.isNull(index_branch__id)) {
      // Fetches the Branch by `_id` with the same one-query-per-row cost as customer.
      model.branch = SQLite.select()
      .from(Branch.class)
      .where(Branch_Table._id.eq(cursor.getLong(index_branch__id)))
      .querySingle();
    } else {
      model.branch = null;
    }
    // For a missing or NULL column, the converter is still called, with null, so the converter
    // decides what the model receives.
    int index_promisedDeliveryTime = cursor.getColumnIndex("promisedDeliveryTime");
    if(index_promisedDeliveryTime != -1 && !cursor.isNull(index_promisedDeliveryTime)) {
      model.promisedDeliveryTime = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_promisedDeliveryTime));
    } else {
      model.promisedDeliveryTime = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_showLimitedInfo = cursor.getColumnIndex("showLimitedInfo");
    if(index_showLimitedInfo != -1 && !cursor.isNull(index_showLimitedInfo)) {
      // The column is read as an int and the BooleanConverter turns it into the Boolean.
      model.showLimitedInfo = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_showLimitedInfo));
    } else {
      model.showLimitedInfo = global_typeConverterBooleanConverter.getModelValue(null);
    }
    int index_isRejectable = cursor.getColumnIndex("isRejectable");
    if(index_isRejectable != -1 && !cursor.isNull(index_isRejectable)) {
      // isRejectable and requiresIdentification use the same converter path as showLimitedInfo,
      // including the call with null.
      model.isRejectable = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_isRejectable));
    } else {
      model.isRejectable = global_typeConverterBooleanConverter.getModelValue(null);
    }
    model.rejectDisclaimer = cursor.getStringOrDefault("rejectDisclaimer");
    model.chatUrl = cursor.getStringOrDefault("chatUrl");
    model.considerations = cursor.getStringOrDefault("considerations");
    model.bags = cursor.getStringOrDefault("bags");
    model.orderBags = cursor.getStringOrDefault("orderBags");
    int index_shopper__id = cursor.getColumnIndex("shopper__id");
    if(index_shopper__id != -1 && !cursor.isNull(index_shopper__id)) {
      // The Shopper is looked up by its `_id`, as with customer and branch.
      model.shopper = SQLite.select()
      .from(Shopper.class)
      .where(Shopper_Table._id.eq(cursor.getLong(index_shopper__id)))
      .querySingle();
    } else {
      model.shopper = null;
    }
    int index_requiresIdentification = cursor.getColumnIndex("requiresIdentification");
    if(index_requiresIdentification != -1 && !cursor.isNull(index_requiresIdentification)) {
      model.requiresIdentification = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_requiresIdentification));
    } else {
      model.requiresIdentification = global_typeConverterBooleanConverter.getModelValue(null);
    }
    model.identificationRequirementReason = cursor.getStringOrDefault("identificationRequirementReason");
    int index_pool__id = cursor.getColumnIndex("pool__id");
    if(index_pool__id != -1 && !cursor.isNull(index_pool__id)) {
      // The Pool is looked up the same way. Because these lookups run inside loadFromCursor, they
      // execute while the caller's cursor is still open.
      model.pool = SQLite.select()
      .from(Pool.class)
      .where(Pool_Table._id.eq(cursor.getLong(index_pool__id)))
      .querySingle();
    } else {
      model.pool = null;
    }
  }

  @Override
  public final boolean exists(Delivery model, DatabaseWrapper wrapper) {
    // The guard reduces to "_id is null or greater than 0". For example, an `_id` of 0 or -5
    // returns false without querying. Otherwise a count query on the primary clause runs, and
    // hasData is true when a matching row exists.
    return ((model._id != null && model._id > 0) || model._id == null) && SQLite.selectCountOf()
    .from(Delivery.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Delivery model) {
    // The key is the single `_id` column, so the clause is one equality, used by exists.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model._id));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Unquoted, unlike the backticked names used in the SQL strings.
    return "_id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists all 20 columns with 20 placeholders and is filled by bindToStatement, so a non-null
    // `_id` is inserted as given.
    return "INSERT OR IGNORE INTO `delivery`(`_id`,`uuid`,`id`,`orderType`,`pickingStatus`,`deliveryStatus`,`customer__id`,`branch__id`,`promisedDeliveryTime`,`showLimitedInfo`,`isRejectable`,`rejectDisclaimer`,`chatUrl`,`considerations`,`bags`,`orderBags`,`shopper__id`,`requiresIdentification`,`identificationRequirementReason`,`pool__id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // One placeholder, bound by bindToDeleteStatement.
    return "DELETE FROM `delivery` WHERE `_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out `_id` and has 19 placeholders, filled by bindToInsertStatement with start 0.
    return "INSERT OR IGNORE INTO `delivery`(`uuid`,`id`,`orderType`,`pickingStatus`,`deliveryStatus`,`customer__id`,`branch__id`,`promisedDeliveryTime`,`showLimitedInfo`,`isRejectable`,`rejectDisclaimer`,`chatUrl`,`considerations`,`bags`,`orderBags`,`shopper__id`,`requiresIdentification`,`identificationRequirementReason`,`pool__id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted, like the table name inside the SQL strings.
    return "`delivery`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has 21 placeholders: 20 for SET and one for WHERE, in the order bindToUpdateStatement binds
    // them.
    return "UPDATE `delivery` SET `_id`=?,`uuid`=?,`id`=?,`orderType`=?,`pickingStatus`=?,`deliveryStatus`=?,`customer__id`=?,`branch__id`=?,`promisedDeliveryTime`=?,`showLimitedInfo`=?,`isRejectable`=?,`rejectDisclaimer`=?,`chatUrl`=?,`considerations`=?,`bags`=?,`orderBags`=?,`shopper__id`=?,`requiresIdentification`=?,`identificationRequirementReason`=?,`pool__id`=? WHERE `_id`=?";
  }
}
