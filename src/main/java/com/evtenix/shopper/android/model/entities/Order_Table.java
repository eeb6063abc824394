/*
 * Maps Order objects to and from rows of the `order` SQLite table through DBFlow's ModelAdapter
 * contract. The static Property fields name each column for building queries. The bind methods
 * write model fields into ContentValues or compiled statements in one fixed column order, and that
 * order must match the SQL strings returned near the end of the class. Enums are stored by name,
 * Date and Boolean values go through converters taken from the DatabaseHolder in the constructor,
 * and the customer, branch and shopper references are stored as their _id and fetched again with
 * one extra query each in loadFromCursor.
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

public final class Order_Table extends ModelAdapter<Order> {

  /**
   * Auto-increment primary key; it stays null on a new Order until updateAutoIncrement writes back
   * the id SQLite assigned.
   */
  public static final Property<Long> _id = new Property<>(Order.class, "_id");

  public static final Property<String> uuid = new Property<>(Order.class, "uuid");

  public static final Property<String> id = new Property<>(Order.class, "id");

  /**
   * The column holds the enum constant's name as TEXT, written with name() in the bind methods and
   * read back with valueOf in loadFromCursor.
   */
  public static final WrapperProperty<String, OrderTypes> orderType = new WrapperProperty<>(Order.class, "orderType");

  public static final WrapperProperty<String, OrderStatuses> pickingStatus = 
      new WrapperProperty<>(Order.class, "pickingStatus");

  public static final WrapperProperty<String, OrderStatuses> deliveryStatus = 
      new WrapperProperty<>(Order.class, "deliveryStatus");

  /**
   * Foreign key column holding the linked Customer's _id rather than the object; loadFromCursor
   * turns it back into a Customer with a separate select.
   */
  public static final Property<Long> customer__id = new Property<>(Order.class, "customer__id");

  public static final Property<Long> branch__id = new Property<>(Order.class, "branch__id");

  /**
   * Stored as an INTEGER through DateConverter; a static field cannot reach the instance converter
   * field, so the getter looks up the registered adapter instance through FlowManager when the
   * converter is needed.
   */
  public static final TypeConvertedProperty<Long, Date> promisedDeliveryTime = 
      new TypeConvertedProperty<>(Order.class, "promisedDeliveryTime", 
      true, 
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // The cast relies on the instance adapter registered for modelClass being this Order_Table.
      Order_Table adapter = (Order_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  /**
   * Boolean kept as an INTEGER through the shared BooleanConverter, using the same lookup as
   * promisedDeliveryTime.
   */
  public static final TypeConvertedProperty<Integer, Boolean> showLimitedInfo = 
      new TypeConvertedProperty<>(Order.class, "showLimitedInfo", 
      true, 
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Order_Table adapter = (Order_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  public static final TypeConvertedProperty<Integer, Boolean> isRejectable = 
      new TypeConvertedProperty<>(Order.class, "isRejectable", 
      true, 
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Order_Table adapter = (Order_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  public static final Property<String> rejectDisclaimer = new Property<>(Order.class, "rejectDisclaimer");

  public static final Property<String> chatUrl = new Property<>(Order.class, "chatUrl");

  public static final Property<String> considerations = new Property<>(Order.class, "considerations");

  public static final Property<String> bags = new Property<>(Order.class, "bags");

  public static final Property<String> orderBags = new Property<>(Order.class, "orderBags");

  public static final Property<Long> shopper__id = new Property<>(Order.class, "shopper__id");

  /**
   * Lists the columns in the same order as getCompiledStatementQuery and the creation query;
   * getAllColumnProperties returns this array as it is.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,uuid,id,orderType,pickingStatus,deliveryStatus,customer__id,branch__id,promisedDeliveryTime,showLimitedInfo,isRejectable,rejectDisclaimer,chatUrl,considerations,bags,orderBags,shopper__id};

  /**
   * Both converters are fetched once in the constructor and reused by every bind and load call on
   * this adapter.
   */
  private final DateConverter global_typeConverterDateConverter;

  private final BooleanConverter global_typeConverterBooleanConverter;

  public Order_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The casts assume the holder registered a DateConverter for Date and a BooleanConverter for
    // Boolean; any other converter type throws ClassCastException here.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    global_typeConverterBooleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<Order> getModelClass() {
    return Order.class;
  }

  @Override
  public final Order newInstance() {
    return new Order();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Matches the INSERT OR IGNORE in both insert queries, so a row that breaks a constraint, such
    // as a duplicate _id, is skipped instead of replacing the existing row.
    return ConflictAction.IGNORE;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both "uuid" and "`uuid`" reach the same case; a name not in the switch
    // throws instead of returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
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
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(Order model, Number id) {
    // Called after an insert so the model carries the new rowid; longValue drops any fractional
    // part of the Number.
    model._id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Order model) {
    return model._id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final ModelSaver<Order> createSingleModelSaver() {
    // Pairs with the auto-increment hooks above, which read and write model._id.
    return new AutoIncrementModelSaver<Order>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Order model) {
    values.put("`uuid`", model.uuid);
    values.put("`id`", model.id);
    values.put("`orderType`", model.orderType != null ? model.orderType.name() : null);
    values.put("`pickingStatus`", model.pickingStatus != null ? model.pickingStatus.name() : null);
    values.put("`deliveryStatus`", model.deliveryStatus != null ? model.deliveryStatus.name() : null);
    // Only the related row's _id is stored; changes to the Customer object itself are not saved by
    // this adapter.
    if (model.customer != null) {
      values.put("`customer__id`", model.customer._id);
    } else {
      values.putNull("`customer__id`" );
    }
    if (model.branch != null) {
      values.put("`branch__id`", model.branch._id);
    } else {
      values.putNull("`branch__id`" );
    }
    // The converter is only called for a non-null Date, so a null Date goes into the column as
    // NULL.
    Long refpromisedDeliveryTime = null;
    Date date1 = model.promisedDeliveryTime;
    if (date1 != null) {
      refpromisedDeliveryTime = global_typeConverterDateConverter.getDBValue(date1);
    }
    values.put("`promisedDeliveryTime`", refpromisedDeliveryTime);
    Integer refshowLimitedInfo = null;
    Boolean bool1 = model.showLimitedInfo;
    if (bool1 != null) {
      refshowLimitedInfo = global_typeConverterBooleanConverter.getDBValue(bool1);
    }
    values.put("`showLimitedInfo`", refshowLimitedInfo);
    Integer refisRejectable = null;
    Boolean bool2 = model.isRejectable;
    if (bool2 != null) {
      refisRejectable = global_typeConverterBooleanConverter.getDBValue(bool2);
    }
    values.put("`isRejectable`", refisRejectable);
    values.put("`rejectDisclaimer`", model.rejectDisclaimer);
    values.put("`chatUrl`", model.chatUrl);
    values.put("`considerations`", model.considerations);
    values.put("`bags`", model.bags);
    values.put("`orderBags`", model.orderBags);
    if (model.shopper != null) {
      values.put("`shopper__id`", model.shopper._id);
    } else {
      values.putNull("`shopper__id`" );
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Order model) {
    // Adds _id in front of the insert values, for writes that must target a known row.
    values.put("`_id`", model._id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Order model, int start) {
    statement.bindStringOrNull(1 + start, model.uuid);
    statement.bindStringOrNull(2 + start, model.id);
      statement.bindStringOrNull(3 + start, (model.orderType != null ? model.orderType.name() : null));
    statement.bindStringOrNull(4 + start, (model.pickingStatus != null ? model.pickingStatus.name() : null));
    statement.bindStringOrNull(5 + start, (model.deliveryStatus != null ? model.deliveryStatus.name() : null));
    if (model.customer != null) {
      statement.bindNumberOrNull(6 + start, model.customer._id);
    } else {
      statement.bindNull(6 + start);
    }
    if (model.branch != null) {
      statement.bindNumberOrNull(7 + start, model.branch._id);
    } else {
      statement.bindNull(7 + start);
    }
    Long refpromisedDeliveryTime = null;
    Date date2 = model.promisedDeliveryTime;
    if (date2 != null) {
      refpromisedDeliveryTime = global_typeConverterDateConverter.getDBValue(date2);
    }
    statement.bindNumberOrNull(8 + start, refpromisedDeliveryTime);
    Integer refshowLimitedInfo = null;
    Boolean bool3 = model.showLimitedInfo;
    if (bool3 != null) {
      refshowLimitedInfo = global_typeConverterBooleanConverter.getDBValue(bool3);
    }
    statement.bindNumberOrNull(9 + start, refshowLimitedInfo);
    Integer refisRejectable = null;
    Boolean bool4 = model.isRejectable;
    if (bool4 != null) {
      refisRejectable = global_typeConverterBooleanConverter.getDBValue(bool4);
    }
    statement.bindNumberOrNull(10 + start, refisRejectable);
    statement.bindStringOrNull(11 + start, model.rejectDisclaimer);
    statement.bindStringOrNull(12 + start, model.chatUrl);
    statement.bindStringOrNull(13 + start, model.considerations);
    statement.bindStringOrNull(14 + start, model.bags);
    statement.bindStringOrNull(15 + start, model.orderBags);
    if (model.shopper != null) {
      statement.bindNumberOrNull(16 + start, model.shopper._id);
    } else {
      statement.bindNull(16 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Order model) {
    // Fills the _id placeholder of the compiled query; a null _id inserts NULL into an INTEGER
    // PRIMARY KEY column, and SQLite then assigns a new rowid.
    statement.bindNumberOrNull(1, model._id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Order model) {
    statement.bindNumberOrNull(1, model._id);
    statement.bindStringOrNull(2, model.uuid);
    statement.bindStringOrNull(3, model.id);
      statement.bindStringOrNull(4, (model.orderType != null ? model.orderType.name() : null));
    statement.bindStringOrNull(5, (model.pickingStatus != null ? model.pickingStatus.name() : null));
    statement.bindStringOrNull(6, (model.deliveryStatus != null ? model.deliveryStatus.name() : null));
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
    Long refpromisedDeliveryTime = null;
    Date date1 = model.promisedDeliveryTime;
    if (date1 != null) {
      refpromisedDeliveryTime = global_typeConverterDateConverter.getDBValue(date1);
    }
    statement.bindNumberOrNull(9, refpromisedDeliveryTime);
    Integer refshowLimitedInfo = null;
    Boolean bool1 = model.showLimitedInfo;
    if (bool1 != null) {
      refshowLimitedInfo = global_typeConverterBooleanConverter.getDBValue(bool1);
    }
    statement.bindNumberOrNull(10, refshowLimitedInfo);
    Integer refisRejectable = null;
    Boolean bool2 = model.isRejectable;
    if (bool2 != null) {
      refisRejectable = global_typeConverterBooleanConverter.getDBValue(bool2);
    }
    statement.bindNumberOrNull(11, refisRejectable);
    statement.bindStringOrNull(12, model.rejectDisclaimer);
    statement.bindStringOrNull(13, model.chatUrl);
    statement.bindStringOrNull(14, model.considerations);
    statement.bindStringOrNull(15, model.bags);
    statement.bindStringOrNull(16, model.orderBags);
    if (model.shopper != null) {
      statement.bindNumberOrNull(17, model.shopper._id);
    } else {
      statement.bindNull(17);
    }
    // WHERE value; it equals the SET _id at position 1, so the update never moves a row to a
    // different key.
    statement.bindNumberOrNull(18, model._id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Order model) {
    // The DELETE query has a single placeholder, the primary key.
    statement.bindNumberOrNull(1, model._id);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Seventeen columns including _id with seventeen placeholders, filled by bindToStatement.
    return "INSERT OR IGNORE INTO `order`(`_id`,`uuid`,`id`,`orderType`,`pickingStatus`,`deliveryStatus`,`customer__id`,`branch__id`,`promisedDeliveryTime`,`showLimitedInfo`,`isRejectable`,`rejectDisclaimer`,`chatUrl`,`considerations`,`bags`,`orderBags`,`shopper__id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Referenced table names are resolved at runtime through FlowManager. The foreign keys use NO
    // ACTION, so updating or deleting a referenced customer, branch or shopper does not cascade to
    // orders.
    return "CREATE TABLE IF NOT EXISTS `order`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `uuid` TEXT, `id` TEXT, `orderType` TEXT, `pickingStatus` TEXT, `deliveryStatus` TEXT, `customer__id` INTEGER, `branch__id` INTEGER, `promisedDeliveryTime` INTEGER, `showLimitedInfo` INTEGER, `isRejectable` INTEGER, `rejectDisclaimer` TEXT, `chatUrl` TEXT, `considerations` TEXT, `bags` TEXT, `orderBags` TEXT, `shopper__id` INTEGER, FOREIGN KEY(`customer__id`) REFERENCES " + FlowManager.getTableName(Customer.class) + "(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`branch__id`) REFERENCES " + FlowManager.getTableName(Branch.class) + "(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`shopper__id`) REFERENCES " + FlowManager.getTableName(Shopper.class) + "(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Order model) {
    // A missing or NULL _id column leaves model._id null because the default passed is null.
    model._id = cursor.getLongOrDefault("_id", null);
    model.uuid = cursor.getStringOrDefault("uuid");
    model.id = cursor.getStringOrDefault("id");
    // getColumnIndex returns -1 when the cursor was built without this column, so a partial
    // projection leaves the field null instead of failing.
    int index_orderType = cursor.getColumnIndex("orderType");
    if(index_orderType != -1 && !cursor.isNull(index_orderType)) {
      // unknown enum names fall back to null
      try {
        model.orderType = OrderTypes.valueOf(cursor.getString(index_orderType));
      } catch (IllegalArgumentException e) {
        model.orderType = null;
      }
    } else {
      model.orderType = null;
    }

    // Same null fallback as orderType for a missing column, a NULL value or an unknown name.
    int index_pickingStatus = cursor.getColumnIndex("pickingStatus");
    if(index_pickingStatus != -1 && !cursor.isNull(index_pickingStatus)) {
      try {
        model.pickingStatus = OrderStatuses.valueOf(cursor.getString(index_pickingStatus));
      } catch (IllegalArgumentException e) {
        model.pickingStatus = null;
      }
    } else {
      model.pickingStatus = null;
    }

    int index_deliveryStatus = cursor.getColumnIndex("deliveryStatus");
    if(index_deliveryStatus != -1 && !cursor.isNull(index_deliveryStatus)) {
      try {
        model.deliveryStatus = OrderStatuses.valueOf(cursor.getString(index_deliveryStatus));
      } catch (IllegalArgumentException e) {
        model.deliveryStatus = null;
      }
    } else {
      model.deliveryStatus = null;
    }

    int index_customer__id = cursor.getColumnIndex("customer__id");
    if(index_customer__id != -1 && !cursor.isNull(index_customer__id)) {
      // Runs one extra select for each non-null reference, so loading N orders can cost up to 3N
      // more queries; querySingle gives null when no Customer has that _id, so a dangling key
      // yields a null customer.
      model.customer = (Customer) SQLite.select()
    .from(Customer.class)
          .where(Customer_Table._id.eq(cursor.getLong(index_customer__id)))
          .querySingle();
    } else {
      model.customer = null;
    }

    int index_branch__id = cursor.getColumnIndex("branch__id");
    if(index_branch__id != -1 && !cursor.isNull(index_branch__id)) {
      model.branch = (Branch) SQLite.select()
    .from(Branch.class)
          .where(Branch_Table._id.eq(cursor.getLong(index_branch__id)))
          .querySingle();
    } else {
      model.branch = null;
    }

    int index_promisedDeliveryTime = cursor.getColumnIndex("promisedDeliveryTime");
    if(index_promisedDeliveryTime != -1 && !cursor.isNull(index_promisedDeliveryTime)) {
      // The stored INTEGER is turned back into a Date by the converter.
      model.promisedDeliveryTime = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_promisedDeliveryTime));
    } else {
      // A missing or NULL column is still passed through the converter, as null, so the field gets
      // whatever the converter returns for null.
      model.promisedDeliveryTime = global_typeConverterDateConverter.getModelValue(null);
    }

    int index_showLimitedInfo = cursor.getColumnIndex("showLimitedInfo");
    if(index_showLimitedInfo != -1 && !cursor.isNull(index_showLimitedInfo)) {
      model.showLimitedInfo = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_showLimitedInfo));
    } else {
      model.showLimitedInfo = global_typeConverterBooleanConverter.getModelValue(null);
    }

    int index_isRejectable = cursor.getColumnIndex("isRejectable");
    if(index_isRejectable != -1 && !cursor.isNull(index_isRejectable)) {
      model.isRejectable = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_isRejectable));
    } else {
      model.isRejectable = global_typeConverterBooleanConverter.getModelValue(null);
    }

    // The text columns are copied with no conversion.
    model.rejectDisclaimer = cursor.getStringOrDefault("rejectDisclaimer");
    model.chatUrl = cursor.getStringOrDefault("chatUrl");
    model.considerations = cursor.getStringOrDefault("considerations");
    model.bags = cursor.getStringOrDefault("bags");
    model.orderBags = cursor.getStringOrDefault("orderBags");
    int index_shopper__id = cursor.getColumnIndex("shopper__id");
    if(index_shopper__id != -1 && !cursor.isNull(index_shopper__id)) {
      model.shopper = (Shopper) SQLite.select()
    .from(Shopper.class)
          .where(Shopper_Table._id.eq(cursor.getLong(index_shopper__id)))
          .querySingle();
    } else {
      model.shopper = null;
    }
  }

  @Override
  public final boolean exists(Order model, DatabaseWrapper wrapper) {
    // An _id of zero or less makes this false without querying: for _id 0 nothing runs, while for
    // _id 5 a count query runs with the clause _id = 5.
    return ((model._id != null && model._id > 0) || model._id == null) && SQLite.selectCountOf()
    .from(Order.class)
    .where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Order model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The single-column key clause used by exists; update and delete bind the same _id.
    clause.and(_id.eq(model._id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out _id so SQLite assigns it; the sixteen placeholders are filled by
    // bindToInsertStatement with start 0.
    return "INSERT OR IGNORE INTO `order`(`uuid`,`id`,`orderType`,`pickingStatus`,`deliveryStatus`,`customer__id`,`branch__id`,`promisedDeliveryTime`,`showLimitedInfo`,`isRejectable`,`rejectDisclaimer`,`chatUrl`,`considerations`,`bags`,`orderBags`,`shopper__id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Eighteen placeholders, bound in order by bindToUpdateStatement.
    return "UPDATE `order` SET `_id`=?,`uuid`=?,`id`=?,`orderType`=?,`pickingStatus`=?,`deliveryStatus`=?,`customer__id`=?,`branch__id`=?,`promisedDeliveryTime`=?,`showLimitedInfo`=?,`isRejectable`=?,`rejectDisclaimer`=?,`chatUrl`=?,`considerations`=?,`bags`=?,`orderBags`=?,`shopper__id`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `order` WHERE `_id`=?";
  }

  @Override
  public final String getTableName() {
    // Backticks are needed because ORDER is an SQL keyword and cannot be a bare table name.
    return "`order`";
  }
}
