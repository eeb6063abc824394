/*
 * Maps SOM objects to the `som` SQLite table for DBFlow. It describes the four columns as typed
 * properties, copies model fields into ContentValues or numbered statement parameters, reads a
 * cursor row back into a model, and supplies the SQL text those bindings fill. Rows are keyed by
 * `_id`, which exists, update and delete all match on. Each binding method must list columns in
 * the same order as the placeholders of its SQL string.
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

public final class SOM_Table extends ModelAdapter<SOM> {

    /**
     * Primary key column; its value also fills the WHERE parameter of the update and delete
     * statements.
     */
    public static final Property<Long> _id = new Property<>(SOM.class, "_id");

    public static final Property<String> id = new Property<>(SOM.class, "id");

    public static final Property<String> name = new Property<>(SOM.class, "name");

    public static final Property<String> profileImageUrl = new Property<>(SOM.class, "profileImageUrl");

    /**
     * Same order as the column lists in getCompiledStatementQuery and getCreationQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id, id, name, profileImageUrl};

    public SOM_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<SOM> getModelClass() {
        return SOM.class;
    }

    @Override
    public final SOM newInstance() {
        return new SOM();
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // IGNORE matches the INSERT OR IGNORE in getCompiledStatementQuery, so inserting an `_id`
        // that already exists keeps the old row and raises no error.
        return ConflictAction.IGNORE;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Names arrive bare or quoted, and quoting first lets both forms reach the backtick cases;
        // for example name and `name` both return the name property. Any other name throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`name`": {
                return name;
            }
            case "`profileImageUrl`": {
                return profileImageUrl;
            }
            case "`_id`": {
                return _id;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, SOM model) {
        // Puts all four columns, including the key `_id`, under backtick-quoted names as used in
        // the SQL strings.
        values.put("`id`", model.id);
        values.put("`name`", model.name);
        values.put("`profileImageUrl`", model.profileImageUrl);
        values.put("`_id`", model._id);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, SOM model, int start) {
        // With start 0 this fills parameters 1 to 4 in the order `_id`, `id`, `name`,
        // `profileImageUrl`, the order of getCompiledStatementQuery; a caller with earlier
        // parameters passes their count as start.
        sqLiteStatement.bindNumberOrNull(start + 1, model._id);
        sqLiteStatement.bindStringOrNull(start + 2, model.id);
        sqLiteStatement.bindStringOrNull(start + 3, model.name);
        sqLiteStatement.bindStringOrNull(start + 4, model.profileImageUrl);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, SOM model) {
        // Parameters 1 to 4 fill the SET list of getUpdateStatementQuery and parameter 5 repeats
        // `_id` for its WHERE, so the key is rewritten with its own value.
        sqLiteStatement.bindNumberOrNull(1, model._id);
        sqLiteStatement.bindStringOrNull(2, model.id);
        sqLiteStatement.bindStringOrNull(3, model.name);
        sqLiteStatement.bindStringOrNull(4, model.profileImageUrl);
        sqLiteStatement.bindNumberOrNull(5, model._id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, SOM model) {
        // Sole parameter, for the WHERE of getDeleteStatementQuery.
        sqLiteStatement.bindNumberOrNull(1, model._id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, SOM model) {
        // Passing null as the default keeps a missing or NULL `_id` null instead of 0.
        model._id = cursor.getLongOrDefault("_id", null);
        model.id = cursor.getStringOrDefault("id");
        model.name = cursor.getStringOrDefault("name");
        model.profileImageUrl = cursor.getStringOrDefault("profileImageUrl");
    }

    @Override
    public final boolean exists(SOM model, DatabaseWrapper wrapper) {
        // Runs a COUNT over `som` filtered by getPrimaryConditionClause and is true when that
        // query returns data.
        return SQLite.selectCountOf()
                .from(SOM.class)
                .where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(SOM model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(_id.eq(model._id));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        String script = "INSERT OR IGNORE INTO `som`(`_id`,`id`,`name`,`profileImageUrl`) VALUES (?,?,?,?)";
        return script.trim();
    }

    @Override
    public final String getCreationQuery() {
        // `_id` is the only key and `id` carries no unique constraint, so two rows may hold the
        // same `id` text.
        String script = "CREATE TABLE IF NOT EXISTS `som`(`_id` INTEGER, `id` TEXT, `name` TEXT, `profileImageUrl` TEXT, PRIMARY KEY(`_id`))";
        return script;
    }

    @Override
    public final String getDeleteStatementQuery() {
        String script = "DELETE FROM `som` WHERE `_id`=?";
        return script.trim();
    }

    @Override
    public final String getTableName() {
        return "`som`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        String script = "UPDATE `som` SET `_id`=?,`id`=?,`name`=?,`profileImageUrl`=? WHERE `_id`=?";
        return script.trim();
    }

}
