/*
 * Maps Customer objects to the `customer` SQLite table as a DBFlow ModelAdapter, with one Property
 * per column. It binds fields into insert, update and delete statements and reads them back from a
 * cursor. addressLocation is kept as a foreign key in addressLocation__id and loaded again by a
 * separate Location query. ALL_COLUMN_PROPERTIES, the SQL strings and the positional bind methods
 * all use the five-column order _id, name, profileImageUrl, address, addressLocation__id, so a new
 * column must be added to each in the same place.
 */
package com.evtenix.shopper.android.model.entities;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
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

public final class Customer_Table extends ModelAdapter<Customer> {

  /**
   * Primary Key
   *
   */
  public static final Property<Long> _id = new Property<>(Customer.class, "_id");

  public static final Property<String> name = new Property<>(Customer.class, "name");

  public static final Property<String> profileImageUrl = new Property<>(Customer.class, "profileImageUrl");

  public static final Property<String> address = new Property<>(Customer.class, "address");

  /**
   * Holds the _id of the customer's address Location, not the Location itself.
   */
  public static final Property<Long> addressLocation__id = new Property<>(Customer.class, "addressLocation__id");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,name,profileImageUrl,address,addressLocation__id};

  public Customer_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Customer> getModelClass() {
    return Customer.class;
  }

  @Override
  public final Customer newInstance() {
    return new Customer();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // A customer inserted with an _id already in the table is skipped, matching INSERT OR IGNORE
    // in getCompiledStatementQuery.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first means both name and `name` match the same case.
    final String quotedName = QueryBuilder.quoteIfNeeded(name);
    switch (quotedName) {
      case "`_id`":
        return _id;
      case "`name`":
        // Qualified because the name parameter shadows the static column field.
        return Customer_Table.name;
      case "`profileImageUrl`":
        return profileImageUrl;
      case "`address`":
        return Customer_Table.address;
      case "`addressLocation__id`":
        return addressLocation__id;
      default:
        // Any name not among the five customer columns ends here.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Customer model) {
    values.put("`_id`", model._id);
    values.put("`name`", model.name);
    values.put("`profileImageUrl`", model.profileImageUrl);
    values.put("`address`", model.address);
    // Without an address location the foreign key is set to NULL; with one, its _id is stored,
    // null or not.
    if (model.addressLocation != null) {
      values.put("`addressLocation__id`", model.addressLocation._id);
    } else {
      values.putNull("`addressLocation__id`");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Customer model, int start) {
    // Parameters run from start+1 to start+5; with start 0, _id binds to 1 and the location key to
    // 5, matching the VALUES order of the insert SQL.
    statement.bindNumberOrNull(1 + start, model._id);
    statement.bindStringOrNull(2 + start, model.name);
    statement.bindStringOrNull(3 + start, model.profileImageUrl);
    statement.bindStringOrNull(4 + start, model.address);
    if (model.addressLocation != null) {
      statement.bindNumberOrNull(5 + start, model.addressLocation._id);
    } else {
      statement.bindNull(5 + start);
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Customer model) {
    statement.bindNumberOrNull(1, model._id);
    statement.bindStringOrNull(2, model.name);
    statement.bindStringOrNull(3, model.profileImageUrl);
    statement.bindStringOrNull(4, model.address);
    if (model.addressLocation != null) {
      statement.bindNumberOrNull(5, model.addressLocation._id);
    } else {
      statement.bindNull(5);
    }
    // Parameter 6 fills WHERE `_id`=? with the same _id as parameter 1, so updates find the row by
    // the model's current key and leave that key unchanged.
    statement.bindNumberOrNull(6, model._id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Customer model) {
    statement.bindNumberOrNull(1, model._id);
  }

  @Override
  public final String getCreationQuery() {
    // NO ACTION on update and delete means changes to a Location never cascade to customer rows.
    return "CREATE TABLE IF NOT EXISTS `customer`(`_id` INTEGER, `name` TEXT, `profileImageUrl` TEXT, `address` TEXT, `addressLocation__id` INTEGER, PRIMARY KEY(`_id`), FOREIGN KEY(`addressLocation__id`) REFERENCES "+ FlowManager.getTableName(Location.class) + "(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Customer model) {
    // A NULL _id column leaves _id null instead of 0.
    model._id = cursor.getLongOrDefault("_id", null);
    model.name = cursor.getStringOrDefault("name");
    model.profileImageUrl = cursor.getStringOrDefault("profileImageUrl");
    model.address = cursor.getStringOrDefault("address");
    // A cursor whose projection lacks addressLocation__id gives index -1, which leaves
    // addressLocation null instead of throwing.
    int index_addressLocation = cursor.getColumnIndex("addressLocation__id");
    if(index_addressLocation != -1 && !cursor.isNull(index_addressLocation)) {
      // Each customer with an address location triggers one more select on the Location table
      // while loading.
      model.addressLocation = SQLite.select()
          .from(Location.class).where()
              .and(Location_Table._id.eq(cursor.getLong(index_addressLocation)))
          .querySingle();
    } else  {
      model.addressLocation = null;
    }
  }

  @Override
  public final boolean exists(Customer model, DatabaseWrapper wrapper) {
    // Existence is a count query over the _id clause; one or more matching rows gives true.
    return SQLite.selectCountOf()
    .from(Customer.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Customer model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only _id identifies the row, so exists, update and delete all depend on it being set.
    clause.and(_id.eq(model._id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `customer`(`_id`,`name`,`profileImageUrl`,`address`,`addressLocation__id`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `customer` WHERE `_id`=?";
  }

  @Override
  public final String getTableName() {
    return "`customer`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `customer` SET `_id`=?,`name`=?,`profileImageUrl`=?,`address`=?,`addressLocation__id`=? WHERE `_id`=?";
  }
}
