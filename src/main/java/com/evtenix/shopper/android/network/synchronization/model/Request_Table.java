/*
 * DBFlow ModelAdapter that maps Request objects onto the `Request` table. It declares the column
 * properties used in queries, binds model fields to insert, update and delete statements, and
 * fills a model back from a cursor. The headers map and the HTTPMethod are stored as TEXT through
 * a MapConverter and an HTTPMethodConverter held by the adapter instance, which the static
 * properties reach through FlowManager. The id column autoincrements, and the result field has no
 * column.
 */
package com.evtenix.shopper.android.network.synchronization.model;

import android.content.ContentValues;

import com.evtenix.shopper.android.enums.HTTPMethod;
import com.evtenix.shopper.android.network.synchronization.model.converters.HTTPMethodConverter;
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

public final class Request_Table extends ModelAdapter<Request> {

    public static final Property<Long> id = new Property<Long>(Request.class, "id");

    public static final Property<String> url = new Property<String>(Request.class, "url");

    public static final Property<String> body = new Property<String>(Request.class, "body");

    /**
     * The converter belongs to the adapter instance, so this static property looks up the
     * registered adapter to reach it whenever a query needs a database value.
     */
    public static final TypeConvertedProperty<String, Map<String,String>> headers = new TypeConvertedProperty<>(Request.class, "headers", true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {

            Request_Table adapter = (Request_Table)FlowManager.getInstanceAdapter(modelClass);

            return  adapter.typeConverterMapConverter;
        }
    });

    public static final TypeConvertedProperty<String,HTTPMethod> method = new TypeConvertedProperty<>(Request.class, "method", true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {

            Request_Table adapter = (Request_Table)FlowManager.getInstanceAdapter(modelClass);

            return  adapter.typeConverterHTTPMethodConverter;
        }
    });

    /**
     * The order matches the column order of the compiled insert and update statements.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = { id, url, body, headers, method };

    private final MapConverter typeConverterMapConverter = new MapConverter();

    private final HTTPMethodConverter typeConverterHTTPMethodConverter = new HTTPMethodConverter();

    public Request_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public Class<Request> getModelClass() {
        return Request.class;
    }

    @Override
    public Request newInstance() {
        return new Request();
    }

    @Override
    public IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public Property getProperty(String columnName) {
        // Names are compared in backtick-quoted form, so both id and `id` resolve, and any other
        // name throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`":
                return (Property) id;
            case "`url`":
                return (Property) url;
            case "`body`":
                return (Property) body;
            case "`headers`":
                return (Property) headers;
            case "`method`":
                return (Property) method;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public String getTableName() {
        return "`Request`";
    }

    @Override
    public void updateAutoIncrement(Request model, Number id) {
        // Receives the row id that SQLite assigned on insert, so the model can later be updated or
        // deleted by that id.
        model.id =  id.longValue() ;
    }

    @Override
    public Number getAutoIncrementingId(Request model) {
        return model.id;
    }

    @Override
    public String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public String getCreationQuery() {
        // id is the only key, and url, body and the converted headers and method are all nullable
        // TEXT.
        return "CREATE TABLE IF NOT EXISTS `Request`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `url` TEXT, `body` TEXT, `headers` TEXT, `method` TEXT)";
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, Request model, int start) {
        // Positions are offset by start: 0 for the four-placeholder insert query, and 1 when
        // bindToStatement has already bound id at position 1.
        statement.bindStringOrNull(1 + start, model.url);
        statement.bindStringOrNull(2 + start, model.body);
        // A null map or method is stored as SQL NULL without calling the converter.
        statement.bindStringOrNull(3 + start, model.headers != null ? typeConverterMapConverter.getDBValue(model.headers) : null);
        statement.bindStringOrNull(4 + start, model.method != null ? typeConverterHTTPMethodConverter.getDBValue(model.method) : null);
    }

    @Override
    public void bindToInsertValues(ContentValues values, Request model) {
        values.put("`url`", model.url);
        values.put("`body`", model.body);
        values.put("`headers`", model.headers != null ? typeConverterMapConverter.getDBValue(model.headers) : null);
        values.put("`method`", model.method != null ? typeConverterHTTPMethodConverter.getDBValue(model.method) : null);
    }

    @Override
    public void bindToStatement(DatabaseStatement statement, Request model) {
        statement.bindNumberOrNull(1, model.id);
        // With start 1, url goes to position 2 and method to position 5, matching the five
        // placeholders of the compiled query.
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public void bindToContentValues(ContentValues values, Request model) {
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, Request model) {
        // Positions 1 to 5 fill the SET list and position 6 fills the WHERE clause, so the same id
        // is bound twice.
        statement.bindNumberOrNull(1, model.id);
        statement.bindStringOrNull(2, model.url);
        statement.bindStringOrNull(3, model.body);
        statement.bindStringOrNull(4, model.headers != null ? typeConverterMapConverter.getDBValue(model.headers) : null);
        statement.bindStringOrNull(5, model.method != null ? typeConverterHTTPMethodConverter.getDBValue(model.method) : null);
        statement.bindNumberOrNull(6, model.id);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, Request model) {
        statement.bindNumberOrNull(1, model.id);
    }

    @Override
    public String getInsertStatementQuery() {
        // The id column is left out so that SQLite assigns it.
        return "INSERT INTO `Request`(`url`,`body`,`headers`,`method`) VALUES (?,?,?,?)";
    }

    @Override
    public String getCompiledStatementQuery() {
        return "INSERT INTO `Request`(`id`,`url`,`body`,`headers`,`method`) VALUES (?,?,?,?,?)";
    }

    @Override
    public String getDeleteStatementQuery() {
        return "DELETE FROM `Request` WHERE `id`=?";
    }

    @Override
    public String getUpdateStatementQuery() {
        // The SET list includes id itself, which rebinds it to the value it already has.
        return "UPDATE `Request` SET `id`=?,`url`=?,`body`=?,`headers`=?,`method`=? WHERE `id`=?";
    }

    @Override
    public boolean exists(Request model, DatabaseWrapper database) {
        // The count query runs for a null or positive id; for zero or a negative id it is skipped
        // and false is returned.
        return ((model.id != null && model.id > 0) || model.id == null) && SQLite.selectCountOf().from(Request.class).where(getPrimaryConditionClause(model)).hasData(database);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Request model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Request model) {
        // A NULL id column stays null instead of becoming 0.
        model.id = cursor.getLongOrDefault("id", null);
        model.url = cursor.getStringOrDefault("url");
        model.body = cursor.getStringOrDefault("body");

        int headersColumnIndex = cursor.getColumnIndex("headers");
        // A missing or NULL column is still passed to the converter as null, so the converter
        // decides what an absent map becomes.
        if (headersColumnIndex != -1 && !cursor.isNull(headersColumnIndex)) {
            model.headers = typeConverterMapConverter.getModelValue(cursor.getString(headersColumnIndex));
        } else {
            model.headers = typeConverterMapConverter.getModelValue(null);
        }

        int methodColumnIndex = cursor.getColumnIndex("method");
        // As with headers, a missing or NULL method column is passed to the converter as null.
        if (methodColumnIndex != -1 && !cursor.isNull(methodColumnIndex)) {
            model.method = typeConverterHTTPMethodConverter.getModelValue(cursor.getString(methodColumnIndex));
        } else {
            model.method = typeConverterHTTPMethodConverter.getModelValue(null);
        }
    }

    @Override
    public ModelSaver<Request> createSingleModelSaver() {
        // The auto-increment saver is used so that saving a new Request lets SQLite choose the id,
        // which then reaches the model through updateAutoIncrement.
        return new AutoIncrementModelSaver<Request>();
    }
}
