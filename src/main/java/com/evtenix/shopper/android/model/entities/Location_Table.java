/*
 * Maps Location objects to rows of the `location` table for DBFlow. Three static properties name
 * the columns for queries. The bind methods copy _id, latitude and longitude into SQL statements
 * in the same order the query strings list the columns, and loadFromCursor reads them back. The
 * adapter declares no auto-increment handling, so the _id held by the object is the value written.
 * Inserts use INSERT OR IGNORE, so a row whose _id already exists is skipped rather than replaced.
 */
package com.evtenix.shopper.android.model.entities;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Location_Table extends ModelAdapter<Location> {

    public static final Property<Long> _id =
        new Property<Long>(Location.class, "_id");

    public static final Property<Double> latitude =
        new Property<Double>(Location.class, "latitude");

    public static final Property<Double> longitude =
        new Property<Double>(Location.class, "longitude");

    /**
     * Same order as the table columns. getAllColumnProperties returns this shared array itself, so
     * changing its contents affects every caller.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,
        latitude, longitude};

    public Location_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Location> getModelClass() {
        return Location.class;
    }

    @Override
    public final Location newInstance() {
        return new Location();
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // Matches the OR IGNORE in getCompiledStatementQuery: inserting an _id that already exists
        // leaves the stored row untouched and raises no error.
        return ConflictAction.IGNORE;
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded adds backticks when they are missing, so "latitude" and "`latitude`" both
        // reach the second case; any other name throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`_id`":
                return _id;
            case "`latitude`":
                return latitude;
            case "`longitude`":
                return longitude;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling"
                    + " the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Location model) {
        values.put("`_id`", model._id);
        values.put("`latitude`", model.latitude);
        values.put("`longitude`", model.longitude);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Location model,
                                            int start) {
        // Placeholders start+1 to start+3 follow the column list of getCompiledStatementQuery;
        // with start 0 they fill its three ? marks in order.
        statement.bindNumberOrNull(start + 1, model._id);
        statement.bindDouble(start + 2, model.latitude);
        statement.bindDouble(start + 3, model.longitude);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Location model) {
        // The update query sets _id and also filters on it, so _id is bound twice: position 1 for
        // SET and position 4 for WHERE. Both get the same value, so an update never changes a
        // row's id.
        statement.bindNumberOrNull(1, model._id);
        statement.bindDouble(2, model.latitude);
        statement.bindDouble(3, model.longitude);
        statement.bindNumberOrNull(4, model._id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Location model) {
        statement.bindNumberOrNull(1, model._id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Location model) {
        // _id falls back to null when the column is absent or NULL; latitude and longitude use the
        // cursor's numeric default instead.
        model._id = cursor.getLongOrDefault("_id", null);
        model.latitude = cursor.getDoubleOrDefault("latitude");
        model.longitude = cursor.getDoubleOrDefault("longitude");
    }

    @Override
    public final boolean exists(Location model, DatabaseWrapper wrapper) {
        // Counts rows whose _id equals the model's, so existence is decided by the primary key
        // alone, not by the coordinates.
        return SQLite.selectCountOf()
            .from(Location.class).where(getPrimaryConditionClause(model))
            .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Location model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(_id.eq(model._id));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `location`(`_id`,`latitude`,`longitude`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `location`(`_id` INTEGER, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`_id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `location` WHERE `_id`=?";
    }

    @Override
    public final String getTableName() {
        return "`location`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `location` SET `_id`=?,`latitude`=?,`longitude`=? WHERE `_id`=?";
    }
}
