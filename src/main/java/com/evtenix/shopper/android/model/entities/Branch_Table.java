/*
 * Maps Branch objects to the `branch` SQLite table as a DBFlow ModelAdapter, with one typed
 * Property per column. It binds model fields into insert, update and delete statements and fills a
 * model back from a cursor row. The location field is stored as a foreign key in location__id and
 * turned back into a Location by a separate query on load. ALL_COLUMN_PROPERTIES, the SQL strings
 * and the positional bind methods share one column order, so adding or reordering a column means
 * changing all of them together.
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

public final class Branch_Table extends ModelAdapter<Branch> {

  /**
   * Primary Key
   *
   */
  public static final Property<Long> _id = new Property<>(Branch.class, "_id");

  public static final Property<String> id = new Property<>(Branch.class, "id");

  public static final Property<String> name = new Property<>(Branch.class, "name");

  /**
   * Holds the referenced Location's _id, not a Location; loadFromCursor turns it back into an
   * object.
   */
  public static final Property<Long> location__id = new Property<>(Branch.class, "location__id");

  public static final Property<String> storeName = new Property<>(Branch.class, "storeName");

  public static final Property<String> storeLogoImageUrl = new Property<>(Branch.class, "storeLogoImageUrl");

  public static final Property<String> storeAddress = new Property<>(Branch.class, "storeAddress");

  public static final Property<String> storeColor = new Property<>(Branch.class, "storeColor");

  /**
   * Same column order as the insert and update SQL strings below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,id,name,location__id,storeName,storeLogoImageUrl,storeAddress,storeColor};

  public Branch_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Branch> getModelClass() {
    return Branch.class;
  }

  @Override
  public final Branch newInstance() {
    return new Branch();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // An insert whose _id already exists is dropped rather than failing or overwriting, matching
    // the INSERT OR IGNORE text of getCompiledStatementQuery.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets callers pass either name or `name`; both reach the same case label.
    switch (QueryBuilder.quoteIfNeeded(name)) {
      case "`_id`":
        return _id;
      case "`id`":
        return id;
      case "`name`":
        // Qualified because the name parameter shadows the static column field here.
        return Branch_Table.name;
      case "`location__id`":
        return location__id;
      case "`storeName`":
        return storeName;
      case "`storeLogoImageUrl`":
        return storeLogoImageUrl;
      case "`storeAddress`":
        return storeAddress;
      case "`storeColor`":
        return storeColor;
      default:
        // Any name outside these eight columns, such as a column of another table, ends here.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Branch model) {
    values.put("`_id`", model._id);
    values.put("`id`", model.id);
    values.put("`name`", model.name);
    // Without a location the foreign key is written as NULL; with one, its _id is written even if
    // that _id is itself still null.
    if (model.location != null) {
      values.put("`location__id`", model.location._id);
    } else {
      values.putNull("`location__id`");
    }
    values.put("`storeName`", model.storeName);
    values.put("`storeLogoImageUrl`", model.storeLogoImageUrl);
    values.put("`storeAddress`", model.storeAddress);
    values.put("`storeColor`", model.storeColor);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Branch model, int start) {
    // Parameters run from start+1 to start+8 in the column order of getCompiledStatementQuery;
    // with start 0, _id binds to 1 and storeColor to 8.
    statement.bindNumberOrNull(1 + start, model._id);
    statement.bindStringOrNull(2 + start, model.id);
    statement.bindStringOrNull(3 + start, model.name);
    if (model.location != null) {
      statement.bindNumberOrNull(4 + start, model.location._id);
    } else {
      statement.bindNull(4 + start);
    }
    statement.bindStringOrNull(5 + start, model.storeName);
    statement.bindStringOrNull(6 + start, model.storeLogoImageUrl);
    statement.bindStringOrNull(7 + start, model.storeAddress);
    statement.bindStringOrNull(8 + start, model.storeColor);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Branch model) {
    statement.bindNumberOrNull(1, model._id);
    statement.bindStringOrNull(2, model.id);
    statement.bindStringOrNull(3, model.name);
    if (model.location != null) {
      statement.bindNumberOrNull(4, model.location._id);
    } else {
      statement.bindNull(4);
    }
    statement.bindStringOrNull(5, model.storeName);
    statement.bindStringOrNull(6, model.storeLogoImageUrl);
    statement.bindStringOrNull(7, model.storeAddress);
    statement.bindStringOrNull(8, model.storeColor);
    // Parameter 9 fills WHERE `_id`=? with the same value as parameter 1, so an update matches the
    // row by the model's current _id and cannot move it to a new key.
    statement.bindNumberOrNull(9, model._id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Branch model) {
    statement.bindNumberOrNull(1, model._id);
  }

  @Override
  public final String getCreationQuery() {
    // The foreign key names NO ACTION for both update and delete, so changes to a Location are
    // never cascaded to branch rows.
    return "CREATE TABLE IF NOT EXISTS `branch`(`_id` INTEGER, `id` TEXT, `name` TEXT, `location__id` INTEGER, `storeName` TEXT, `storeLogoImageUrl` TEXT, `storeAddress` TEXT, `storeColor` TEXT, PRIMARY KEY(`_id`), FOREIGN KEY(`location__id`) REFERENCES "+ FlowManager.getTableName(Location.class) + "(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Branch model) {
    // A NULL _id column leaves _id null rather than 0.
    model._id = cursor.getLongOrDefault("_id", null);
    model.id = cursor.getStringOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
    // getColumnIndex gives -1 when the cursor's projection lacks this column, so a partial select
    // leaves location null instead of failing.
    int index_location = cursor.getColumnIndex("location__id");
    if(index_location != -1 && !cursor.isNull(index_location)) {
      // Each loaded branch with a location costs one extra select on the Location table.
      model.location = SQLite.select()
          .from(Location.class).where()
              .and(Location_Table._id.eq(cursor.getLong(index_location)))
          .querySingle();
    } else  {
      model.location = null;
    }
    model.storeName = cursor.getStringOrDefault("storeName");
    model.storeLogoImageUrl = cursor.getStringOrDefault("storeLogoImageUrl");
    model.storeAddress = cursor.getStringOrDefault("storeAddress");
    model.storeColor = cursor.getStringOrDefault("storeColor");
  }

  @Override
  public final boolean exists(Branch model, DatabaseWrapper wrapper) {
    // Counts rows matching the _id clause from getPrimaryConditionClause; any match means the
    // model exists.
    return SQLite.selectCountOf()
    .from(Branch.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Branch model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only _id identifies a row; the id text column plays no part in exists, update or delete.
    clause.and(_id.eq(model._id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `branch`(`_id`,`id`,`name`,`location__id`,`storeName`,`storeLogoImageUrl`,`storeAddress`,`storeColor`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `branch` WHERE `_id`=?";
  }

  @Override
  public final String getTableName() {
    return "`branch`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `branch` SET `_id`=?,`id`=?,`name`=?,`location__id`=?,`storeName`=?,`storeLogoImageUrl`=?,`storeAddress`=?,`storeColor`=? WHERE `_id`=?";
  }
}
