/*
 * Maps SamplingOrderInstruction objects to the `order_sampling_instruction` table for DBFlow.
 * Fourteen column properties describe the columns; the binding methods copy model fields into
 * ContentValues or statement parameters, storing the three OrderStatuses values as enum names, the
 * Date as a Long through the holder's DateConverter and InstructionStatus as text through an
 * InstructionStatusConverter, and loadFromCursor reverses each step. The database assigns `id` by
 * AUTOINCREMENT: the insert query omits it, updateAutoIncrement writes a new key onto the model,
 * and update, delete and exists all match on it. Each binding method must follow the placeholder
 * order of its SQL string.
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
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

public final class SamplingOrderInstruction_Table extends ModelAdapter<SamplingOrderInstruction> {

    public static final Property<Long> id = new Property<>(SamplingOrderInstruction.class, "id");

    public static final Property<String> remote_identifier = new Property<>(SamplingOrderInstruction.class, "remote_identifier");

    public static final Property<String> order_uuid = new Property<>(SamplingOrderInstruction.class, "order_uuid");

    public static final Property<String> text = new Property<>(SamplingOrderInstruction.class, "text");

    public static final Property<String> author_name = new Property<>(SamplingOrderInstruction.class, "author_name");

    public static final Property<String> author_role = new Property<>(SamplingOrderInstruction.class, "author_role");

    public static final Property<String> author_picture_url = new Property<>(SamplingOrderInstruction.class, "author_picture_url");

    /**
     * Statuses live in TEXT columns as enum names; the wrapper pairs the String column type with
     * the OrderStatuses model type.
     */
    public static final WrapperProperty<String, OrderStatuses> start_status = new WrapperProperty<>(SamplingOrderInstruction.class, "start_status");

    public static final WrapperProperty<String, OrderStatuses> end_status = new WrapperProperty<>(SamplingOrderInstruction.class, "end_status");

    public static final WrapperProperty<String, OrderStatuses> read_status = new WrapperProperty<>(SamplingOrderInstruction.class, "read_status");

    /**
     * The converter is looked up when needed from the adapter FlowManager holds for the model
     * class, so this static property uses the same DateConverter instance that adapter's
     * constructor took from the holder.
     */
    public static final TypeConvertedProperty<Long, Date> created_at = new TypeConvertedProperty<>(SamplingOrderInstruction.class,
            "created_at", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    SamplingOrderInstruction_Table adapter = (SamplingOrderInstruction_Table)
                            FlowManager.getInstanceAdapter(modelClass);
                    return adapter.global_typeConverterDateConverter;
                }
            });

    /**
     * Same lookup as created_at, but returns the adapter's InstructionStatusConverter, whose
     * column values are Strings.
     */
    public static final TypeConvertedProperty<String, InstructionStatus> status = new TypeConvertedProperty<>(SamplingOrderInstruction.class,
            "status", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    SamplingOrderInstruction_Table adapter = (SamplingOrderInstruction_Table)
                            FlowManager.getInstanceAdapter(modelClass);
                    return adapter.typeConverterInstructionStatusConverter;
                }
            });

    public static final Property<String> sample_name = new Property<>(SamplingOrderInstruction.class, "sample_name");

    public static final Property<String> sample_image_url = new Property<>(SamplingOrderInstruction.class, "sample_image_url");

    /**
     * Order matches the column list of getCompiledStatementQuery and the SET list of
     * getUpdateStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, remote_identifier, order_uuid, text, author_name, author_role, author_picture_url, start_status, end_status, read_status, created_at, status, sample_name, sample_image_url};

    /**
     * One converter per adapter instance, unlike the Date converter, which comes from the holder's
     * registry.
     */
    private final InstructionStatusConverter typeConverterInstructionStatusConverter = new InstructionStatusConverter();

    private final DateConverter global_typeConverterDateConverter;

    public SamplingOrderInstruction_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The converter the holder has registered for Date must be a DateConverter, or this cast
        // throws ClassCastException while the adapter is built.
        TypeConverter typeConverterForClass = holder.getTypeConverterForClass(Date.class);
        global_typeConverterDateConverter = (DateConverter) typeConverterForClass;
    }

    @Override
    public final Class<SamplingOrderInstruction> getModelClass() {
        return SamplingOrderInstruction.class;
    }

    @Override
    public final SamplingOrderInstruction newInstance() {
        return new SamplingOrderInstruction();
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // IGNORE matches the INSERT OR IGNORE in both insert queries; that statement-level clause
        // overrides the column's UNIQUE ON CONFLICT FAIL, so a row whose remote_identifier already
        // exists is skipped without an error.
        return ConflictAction.IGNORE;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Accepts bare or quoted names; for example sample_name becomes `sample_name` and returns
        // that property. Names from any other table throw.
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
            case "`sample_name`": {
                return sample_name;
            }
            case "`sample_image_url`": {
                return sample_image_url;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void updateAutoIncrement(SamplingOrderInstruction model, Number number) {
        // Stores the key the database assigned; number must be non-null, or longValue() throws
        // NullPointerException.
        model.id = number.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(SamplingOrderInstruction model) {
        // Returns the boxed key as it is, null until an insert or a load sets it.
        return model.id;
    }

    @Override
    public final ModelSaver<SamplingOrderInstruction> createSingleModelSaver() {
        // Single-model saver that handles the AUTOINCREMENT key.
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<SamplingOrderInstruction>();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, SamplingOrderInstruction model) {
        // `id` is left out so the database can choose it; bindToContentValues adds it when the
        // full row is needed. Each enum or converted field is checked for null first, so a null
        // field is written as NULL instead of calling name() or getDBValue on null.
        values.put("`remote_identifier`", model.remoteIdentifier);
        values.put("`order_uuid`", model.orderUUID);
        values.put("`text`", model.text);
        values.put("`author_name`", model.authorName);
        values.put("`author_role`", model.authorRole);
        values.put("`author_picture_url`", model.authorPictureUrl);
        values.put("`start_status`", model.startStatus != null ? model.startStatus.name() : null);
        values.put("`end_status`", model.endStatus != null ? model.endStatus.name() : null);
        values.put("`read_status`", model.readStatus != null ? model.readStatus.name() : null);
        values.put("`created_at`", model.createdAt != null ? global_typeConverterDateConverter.getDBValue(model.createdAt) : null);
        values.put("`status`", model.status != null ? typeConverterInstructionStatusConverter.getDBValue(model.status) : null);
        values.put("`sample_name`", model.getSampleName());
        values.put("`sample_image_url`", model.getSampleImageUrl());
    }

    @Override
    public final void bindToContentValues(ContentValues values, SamplingOrderInstruction model) {
        // Writes the key first, then reuses bindToInsertValues for the other thirteen columns.
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, SamplingOrderInstruction model, int start) {
        // With start 0 this fills parameters 1 to 13, the thirteen placeholders of
        // getInsertStatementQuery; bindToStatement passes 1, so the same values land at 2 to 14
        // after `id`.
        sqLiteStatement.bindStringOrNull(start + 1, model.remoteIdentifier);
        sqLiteStatement.bindStringOrNull(start + 2, model.orderUUID);
        sqLiteStatement.bindStringOrNull(start + 3, model.text);
        sqLiteStatement.bindStringOrNull(start + 4, model.authorName);
        sqLiteStatement.bindStringOrNull(start + 5, model.authorRole);
        sqLiteStatement.bindStringOrNull(start + 6, model.authorPictureUrl);
        sqLiteStatement.bindStringOrNull(start + 7, model.startStatus != null ? model.startStatus.name() : null);
        sqLiteStatement.bindStringOrNull(start + 8, model.endStatus != null ? model.endStatus.name() : null);
        sqLiteStatement.bindStringOrNull(start + 9, model.readStatus != null ? model.readStatus.name() : null);
        // Bound as a number because the DateConverter turns the Date into a Long for the INTEGER
        // column.
        sqLiteStatement.bindNumberOrNull(start + 10, model.createdAt != null ? global_typeConverterDateConverter.getDBValue(model.createdAt) : null);
        sqLiteStatement.bindStringOrNull(start + 11, model.status != null ? typeConverterInstructionStatusConverter.getDBValue(model.status) : null);
        sqLiteStatement.bindStringOrNull(start + 12, model.getSampleName());
        sqLiteStatement.bindStringOrNull(start + 13, model.getSampleImageUrl());
    }

    @Override
    public final void bindToStatement(DatabaseStatement sqLiteStatement, SamplingOrderInstruction model) {
        // Fills the fourteen placeholders of getCompiledStatementQuery: `id` at 1, then the rest
        // through bindToInsertStatement shifted by one.
        sqLiteStatement.bindNumberOrNull(1, model.id);
        bindToInsertStatement(sqLiteStatement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, SamplingOrderInstruction model) {
        // Parameters 1 to 14 follow the SET list of getUpdateStatementQuery and parameter 15
        // repeats `id` for its WHERE, so the key is set to its own value.
        sqLiteStatement.bindNumberOrNull(1, model.id);
        sqLiteStatement.bindStringOrNull(2, model.remoteIdentifier);
        sqLiteStatement.bindStringOrNull(3, model.orderUUID);
        sqLiteStatement.bindStringOrNull(4, model.text);
        sqLiteStatement.bindStringOrNull(5, model.authorName);
        sqLiteStatement.bindStringOrNull(6, model.authorRole);
        sqLiteStatement.bindStringOrNull(7, model.authorPictureUrl);
        sqLiteStatement.bindStringOrNull(8, model.startStatus != null ? model.startStatus.name() : null);
        sqLiteStatement.bindStringOrNull(9, model.endStatus != null ? model.endStatus.name() : null);
        sqLiteStatement.bindStringOrNull(10, model.readStatus != null ? model.readStatus.name() : null);
        sqLiteStatement.bindNumberOrNull(11, model.createdAt != null ? global_typeConverterDateConverter.getDBValue(model.createdAt) : null);
        sqLiteStatement.bindStringOrNull(12, model.status != null ? typeConverterInstructionStatusConverter.getDBValue(model.status) : null);
        sqLiteStatement.bindStringOrNull(13, model.getSampleName());
        sqLiteStatement.bindStringOrNull(14, model.getSampleImageUrl());
        sqLiteStatement.bindNumberOrNull(15, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, SamplingOrderInstruction model) {
        // Sole parameter, for the WHERE of getDeleteStatementQuery.
        sqLiteStatement.bindNumberOrNull(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, SamplingOrderInstruction model) {
        // Passing null as the default keeps a missing or NULL key null instead of 0.
        model.id = cursor.getLongOrDefault("id", null);
        model.remoteIdentifier = cursor.getStringOrDefault("remote_identifier");
        model.orderUUID = cursor.getStringOrDefault("order_uuid");
        model.text = cursor.getStringOrDefault("text");
        model.authorName = cursor.getStringOrDefault("author_name");
        model.authorRole = cursor.getStringOrDefault("author_role");
        model.authorPictureUrl = cursor.getStringOrDefault("author_picture_url");
        // An index of -1 means the cursor lacks the column, for example under a narrower
        // projection; that case and a SQL NULL both leave the field null.
        int index_startStatus = cursor.getColumnIndex("start_status");
        if (index_startStatus != -1 && !cursor.isNull(index_startStatus)) {
            try {
                model.startStatus = OrderStatuses.valueOf(cursor.getString(index_startStatus));
            } catch (IllegalArgumentException e) {
                model.startStatus = null;
            }
        } else {
            model.startStatus = null;
        }
        // Same handling of a missing column, NULL and unknown names as start_status.
        int index_endStatus = cursor.getColumnIndex("end_status");
        if (index_endStatus != -1 && !cursor.isNull(index_endStatus)) {
            try {
                model.endStatus = OrderStatuses.valueOf(cursor.getString(index_endStatus));
            } catch (IllegalArgumentException e) {
                model.endStatus = null;
            }
        } else {
            model.endStatus = null;
        }
        // Same handling again, for read_status.
        int index_readStatus = cursor.getColumnIndex("read_status");
        if (index_readStatus != -1 && !cursor.isNull(index_readStatus)) {
            try {
                model.readStatus = OrderStatuses.valueOf(cursor.getString(index_readStatus));
            } catch (IllegalArgumentException e) {
                model.readStatus = null;
            }
        } else {
            model.readStatus = null;
        }
        // Reads the INTEGER as a long and converts it back to a Date; when the column is absent or
        // NULL, the converter is still called, with null.
        int index_createdAt = cursor.getColumnIndex("created_at");
        if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
            model.createdAt = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createdAt));
        } else {
            model.createdAt = global_typeConverterDateConverter.getModelValue(null);
        }
        // Same pattern for status, decoded by InstructionStatusConverter; a missing or NULL column
        // yields whatever that converter returns for null.
        int index_status = cursor.getColumnIndex("status");
        if (index_status != -1 && !cursor.isNull(index_status)) {
            model.status = typeConverterInstructionStatusConverter.getModelValue(cursor.getString(index_status));
        } else {
            model.status = typeConverterInstructionStatusConverter.getModelValue(null);
        }
        // The sample columns go through the setters because those fields are private to
        // SamplingOrderInstruction, unlike the inherited fields assigned directly above.
        model.setSampleName(cursor.getStringOrDefault("sample_name"));
        model.setSampleImageUrl(cursor.getStringOrDefault("sample_image_url"));
    }

    @Override
    public final boolean exists(SamplingOrderInstruction model, DatabaseWrapper wrapper) {
        // A key of zero or below returns false without querying; a positive or null key runs a
        // COUNT filtered by getPrimaryConditionClause. For example, id 0 gives false, and id 7
        // gives true only if a row with id 7 exists.
        return ((model.id != null && model.id > 0) || model.id == null) && SQLite.selectCountOf()
                .from(SamplingOrderInstruction.class).where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(SamplingOrderInstruction model) {
        OperatorGroup clause = OperatorGroup.clause();
        // `id` is the only key, so a match depends on the model holding the value the database
        // assigned.
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes `id`, giving fourteen placeholders, which bindToStatement fills.
        String script = "INSERT OR IGNORE INTO `order_sampling_instruction`(`id`,`remote_identifier`,`order_uuid`,`text`,`author_name`,`author_role`,`author_picture_url`,`start_status`,`end_status`,`read_status`,`created_at`,`status`,`sample_name`,`sample_image_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        return script.trim();
    }

    @Override
    public final String getCreationQuery() {
        // `id` comes from AUTOINCREMENT, remote_identifier is UNIQUE, and created_at is INTEGER to
        // hold the converted Date.
        String script = "CREATE TABLE IF NOT EXISTS `order_sampling_instruction`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `remote_identifier` TEXT UNIQUE ON CONFLICT FAIL, `order_uuid` TEXT, `text` TEXT, `author_name` TEXT, `author_role` TEXT, `author_picture_url` TEXT, `start_status` TEXT, `end_status` TEXT, `read_status` TEXT, `created_at` INTEGER, `status` TEXT, `sample_name` TEXT, `sample_image_url` TEXT)";
        return script;
    }

    @Override
    public final String getDeleteStatementQuery() {
        String script = "DELETE FROM `order_sampling_instruction` WHERE `id`=?";
        return script.trim();
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits `id` so SQLite assigns it; bindToInsertStatement with start 0 fills its thirteen
        // placeholders.
        String script = "INSERT OR IGNORE INTO `order_sampling_instruction`(`remote_identifier`,`order_uuid`,`text`,`author_name`,`author_role`,`author_picture_url`,`start_status`,`end_status`,`read_status`,`created_at`,`status`,`sample_name`,`sample_image_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
        return script.trim();
    }

    @Override
    public final String getTableName() {
        return "`order_sampling_instruction`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The SET list covers all fourteen columns, including `id`, and the WHERE key is parameter
        // 15.
        String script = "UPDATE `order_sampling_instruction` SET `id`=?,`remote_identifier`=?,`order_uuid`=?,`text`=?,`author_name`=?,`author_role`=?,`author_picture_url`=?,`start_status`=?,`end_status`=?,`read_status`=?,`created_at`=?,`status`=?,`sample_name`=?,`sample_image_url`=? WHERE `id`=?";
        return script.trim();
    }

}
