/*
 * Maps OrderImageInstructionModel objects to the `order_image_instruction` table for DBFlow. Each
 * column has a static property used in queries. The three OrderStatuses columns are stored as enum
 * names. created_at and status pass through type converters held by the adapter instance, which
 * the static properties find again through FlowManager. The id column auto-increments: inserts
 * bind every column except id, and the generated row id is written back through
 * updateAutoIncrement. Loading a row also loads the instruction's images from the ImageModel
 * table.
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

public final class OrderImageInstructionModel_Table extends ModelAdapter<OrderImageInstructionModel> {

    public static final Property<Long> id =
        new Property<Long>(OrderImageInstructionModel.class, "id");

    public static final Property<String> remote_identifier =
        new Property<String>(OrderImageInstructionModel.class, "remote_identifier");

    public static final Property<String> order_uuid =
        new Property<String>(OrderImageInstructionModel.class, "order_uuid");

    public static final Property<String> text =
        new Property<String>(OrderImageInstructionModel.class, "text");

    public static final Property<String> author_name =
        new Property<String>(OrderImageInstructionModel.class, "author_name");

    public static final Property<String> author_role =
        new Property<String>(OrderImageInstructionModel.class, "author_role");

    public static final Property<String> author_picture_url =
        new Property<String>(OrderImageInstructionModel.class, "author_picture_url");

    /**
     * Stored as TEXT holding the enum constant's name(); the bind methods write name() and
     * loadFromCursor reads it back with valueOf.
     */
    public static final WrapperProperty<String, OrderStatuses> start_status =
        new WrapperProperty<String, OrderStatuses>(OrderImageInstructionModel.class, "start_status");

    public static final WrapperProperty<String, OrderStatuses> end_status =
        new WrapperProperty<String, OrderStatuses>(OrderImageInstructionModel.class, "end_status");

    public static final WrapperProperty<String, OrderStatuses> read_status =
        new WrapperProperty<String, OrderStatuses>(OrderImageInstructionModel.class, "read_status");

    /**
     * The converter is fetched on demand from the adapter that FlowManager has registered for the
     * model class, so this property works only once that adapter exists. The cast assumes the
     * registered adapter is this class.
     */
    public static final TypeConvertedProperty<Long, Date> created_at =
        new TypeConvertedProperty<>(OrderImageInstructionModel.class,
            "created_at", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    OrderImageInstructionModel_Table adapter = (OrderImageInstructionModel_Table)
                        FlowManager.getInstanceAdapter(modelClass);
                    return adapter.global_typeConverterDateConverter;
                }
            });

    /**
     * Same lookup as created_at, but it returns the adapter's InstructionStatusConverter, which
     * turns an InstructionStatus into a String column value.
     */
    public static final TypeConvertedProperty<String, InstructionStatus> status =
        new TypeConvertedProperty<>(OrderImageInstructionModel.class,
            "status", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    OrderImageInstructionModel_Table adapter = (OrderImageInstructionModel_Table)
                        FlowManager.getInstanceAdapter(modelClass);
                    return adapter.typeConverterInstructionStatusConverter;
                }
            });

    /**
     * Column order matches the table definition and the column list of getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, remote_identifier,
        order_uuid, text, author_name, author_role, author_picture_url, start_status, end_status,
        read_status, created_at, status};

    /**
     * Taken from the database holder's registered Date converter rather than created here. The
     * constructor's cast throws ClassCastException if that converter is not a DateConverter.
     */
    private final DateConverter global_typeConverterDateConverter;

    private final InstructionStatusConverter typeConverterInstructionStatusConverter;

    /**
     * Builds both converters once per adapter; the static created_at and status properties reach
     * them through this instance.
     */
    public OrderImageInstructionModel_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        typeConverterInstructionStatusConverter
            = new InstructionStatusConverter();
        global_typeConverterDateConverter
            = (DateConverter) holder.getTypeConverterForClass(Date.class);

    }

    @Override
    public final Class<OrderImageInstructionModel> getModelClass() {
        return OrderImageInstructionModel.class;
    }

    @Override
    public final OrderImageInstructionModel newInstance() {
        return new OrderImageInstructionModel();
    }

    /**
     * Matches the OR IGNORE in both insert queries, so an insert that breaks a constraint, such as
     * a repeated remote_identifier, is skipped without error.
     */
    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Backticks are added when they are missing, so "status" and "`status`" both match;
        // unknown names throw IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`":
                return id;
            case "`remote_identifier`":
                return remote_identifier;
            case "`order_uuid`":
                return order_uuid;
            case "`text`":
                return text;
            case "`author_name`":
                return author_name;
            case "`author_role`":
                return author_role;
            case "`author_picture_url`":
                return author_picture_url;
            case "`start_status`":
                return start_status;
            case "`end_status`":
                return end_status;
            case "`read_status`":
                return read_status;
            case "`created_at`":
                return created_at;
            case "`status`":
                return status;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling"
                    + " the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(OrderImageInstructionModel model, Number id) {
        // Receives the row id SQLite generated for an insert; the Number is narrowed to a long to
        // fit the Long id field.
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(OrderImageInstructionModel model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final ModelSaver<OrderImageInstructionModel> createSingleModelSaver() {
        // DBFlow's saver for auto-incrementing tables, which writes the generated id back through
        // updateAutoIncrement.
        return new AutoIncrementModelSaver<OrderImageInstructionModel>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, OrderImageInstructionModel model) {
        // id is left out so SQLite can assign it. Enums become their name(), created_at and status
        // go through their converters, and null fields are stored as NULL.
        values.put("`remote_identifier`", model.remoteIdentifier);
        values.put("`order_uuid`", model.orderUUID);
        values.put("`text`", model.text);
        values.put("`author_name`", model.authorName);
        values.put("`author_role`", model.authorRole);
        values.put("`author_picture_url`", model.authorPictureUrl);
        values.put("`start_status`", (model.startStatus != null ? model.startStatus.name() : null));
        values.put("`end_status`", (model.endStatus != null ? model.endStatus.name() : null));
        values.put("`read_status`", (model.readStatus != null ? model.readStatus.name() : null));
        values.put("`created_at`",
            model.createdAt != null ? global_typeConverterDateConverter.getDBValue(model.createdAt)
                : null);
        values.put("`status`",
            model.status != null ? typeConverterInstructionStatusConverter
                .getDBValue(model.status) : null);
    }

    @Override
    public final void bindToContentValues(ContentValues values, OrderImageInstructionModel model) {
        // Adds id ahead of the insert values, so every column is present.
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, OrderImageInstructionModel model, int start) {
        // Binds positions start+1 to start+11. With start 0 these fill the 11 placeholders of
        // getInsertStatementQuery. bindToStatement passes 1, so they shift to 2 to 12 behind id at
        // position 1, matching getCompiledStatementQuery.
        statement.bindStringOrNull(1 + start, model.remoteIdentifier);
        statement.bindStringOrNull(2 + start, model.orderUUID);
        statement.bindStringOrNull(3 + start, model.text);
        statement.bindStringOrNull(4 + start, model.authorName);
        statement.bindStringOrNull(5 + start, model.authorRole);
        statement.bindStringOrNull(6 + start, model.authorPictureUrl);
        statement.bindStringOrNull(7 + start, (model.startStatus != null ? model.startStatus.name() : null));
        statement.bindStringOrNull(8 + start, (model.endStatus != null ? model.endStatus.name() : null));
        statement.bindStringOrNull(9 + start, (model.readStatus != null ? model.readStatus.name() : null));
        statement.bindNumberOrNull(10 + start, model.createdAt != null ? global_typeConverterDateConverter.getDBValue(model.createdAt) : null);
        statement.bindStringOrNull(11 + start, model.status != null ? typeConverterInstructionStatusConverter.getDBValue(model.status) : null);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, OrderImageInstructionModel model) {
        // id takes position 1, and the remaining columns follow from position 2 through
        // bindToInsertStatement with start 1.
        statement.bindNumberOrNull(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, OrderImageInstructionModel model) {
        // Positions 1 to 12 fill the SET list, including id itself, and position 13 fills the
        // WHERE clause. Both id positions get the same value, so the row keeps its id.
        statement.bindNumberOrNull(1, model.id);
        statement.bindStringOrNull(2, model.remoteIdentifier);
        statement.bindStringOrNull(3, model.orderUUID);
        statement.bindStringOrNull(4, model.text);
        statement.bindStringOrNull(5, model.authorName);
        statement.bindStringOrNull(6, model.authorRole);
        statement.bindStringOrNull(7, model.authorPictureUrl);
        statement.bindStringOrNull(8, (model.startStatus != null ? model.startStatus.name() : null));
        statement.bindStringOrNull(9, (model.endStatus != null ? model.endStatus.name() : null));
        statement.bindStringOrNull(10, (model.readStatus != null ? model.readStatus.name() : null));
        statement.bindNumberOrNull(11, model.createdAt != null ? global_typeConverterDateConverter.getDBValue(model.createdAt) : null);
        statement.bindStringOrNull(12, model.status != null ? typeConverterInstructionStatusConverter.getDBValue(model.status) : null);
        statement.bindNumberOrNull(13, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, OrderImageInstructionModel model) {
        statement.bindNumberOrNull(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, OrderImageInstructionModel model) {
        model.id = cursor.getLongOrDefault("id", null);
        model.remoteIdentifier = cursor.getStringOrDefault("remote_identifier");
        model.orderUUID = cursor.getStringOrDefault("order_uuid");
        model.text = cursor.getStringOrDefault("text");
        model.authorName = cursor.getStringOrDefault("author_name");
        model.authorRole = cursor.getStringOrDefault("author_role");
        model.authorPictureUrl = cursor.getStringOrDefault("author_picture_url");
        // For each enum column, a missing column (index -1), a SQL NULL, or a stored name that is
        // not a constant of OrderStatuses all give null. Catching valueOf's
        // IllegalArgumentException stops an unknown name from aborting the load.
        int index_startStatus = cursor.getColumnIndex("start_status");
        if (index_startStatus != -1 && !cursor.isNull(index_startStatus)) {
            try {
                model.startStatus = OrderStatuses.valueOf(cursor.getString(index_startStatus));
            } catch(IllegalArgumentException ignore) {
                model.startStatus = null;
            }
        } else {
            model.startStatus = null;
        }

        int index_endStatus = cursor.getColumnIndex("end_status");
        if (index_endStatus != -1 && !cursor.isNull(index_endStatus)) {
            try {
                model.endStatus = OrderStatuses.valueOf(cursor.getString(index_endStatus));
            } catch(IllegalArgumentException ignore) {
                model.endStatus = null;
            }
        } else {
            model.endStatus = null;
        }

        int index_readStatus = cursor.getColumnIndex("read_status");
        if (index_readStatus != -1 && !cursor.isNull(index_readStatus)) {
            try {
                model.readStatus = OrderStatuses.valueOf(cursor.getString(index_readStatus));
            } catch(IllegalArgumentException ignore) {
                model.readStatus = null;
            }
        } else {
            model.readStatus = null;
        }

        int index_createdAt = cursor.getColumnIndex("created_at");
        // A non-null value is read as a long. Otherwise the converter itself is given null, so the
        // converter decides what a missing date becomes.
        if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
            model.createdAt = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createdAt));
        } else {
            model.createdAt = global_typeConverterDateConverter.getModelValue(null);
        }

        int index_status = cursor.getColumnIndex("status");
        // Same rule as created_at, with the stored string handed to InstructionStatusConverter.
        if (index_status != -1 && !cursor.isNull(index_status)) {
            model.status = typeConverterInstructionStatusConverter.getModelValue(cursor.getString(index_status));
        } else {
            model.status = typeConverterInstructionStatusConverter.getModelValue(null);
        }

        // Fills images from the ImageModel table when the list is null or empty, so each row
        // loaded this way can cost one more query.
        model.getStoredImages();
    }

    @Override
    public final boolean exists(OrderImageInstructionModel model, DatabaseWrapper wrapper) {
        // Returns false without a query when id is zero or negative; a null or positive id is
        // checked by counting rows with that id. Example: id 0 gives false at once, while id 7
        // gives true only if a row with id 7 exists.
        return ((model.id != null && model.id > 0)
            || model.id == null) && SQLite.selectCountOf()
            .from(OrderImageInstructionModel.class).where(getPrimaryConditionClause(model))
            .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(OrderImageInstructionModel model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final boolean save(OrderImageInstructionModel model) {
        // These overrides only pass the call on to ModelAdapter.
        return super.save(model);
    }

    @Override
    public final long insert(OrderImageInstructionModel model) {
        return super.insert(model);
    }

    @Override
    public final boolean update(OrderImageInstructionModel model) {
        return super.update(model);
    }

    @Override
    public final boolean save(OrderImageInstructionModel model, DatabaseWrapper wrapper) {
        return super.save(model, wrapper);
    }

    @Override
    public final long insert(OrderImageInstructionModel model, DatabaseWrapper wrapper) {
        return super.insert(model, wrapper);
    }

    @Override
    public final boolean update(OrderImageInstructionModel model, DatabaseWrapper wrapper) {
        return super.update(model, wrapper);
    }

    @Override
    public final String getCreationQuery() {
        // remote_identifier is declared UNIQUE ON CONFLICT FAIL, but the statement-level OR IGNORE
        // of the insert queries overrides it, so a duplicate insert is dropped. The update query
        // has no OR clause, so setting a remote_identifier already used by another row fails.
        return "CREATE TABLE IF NOT EXISTS `order_image_instruction`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,"
            + " `remote_identifier` TEXT UNIQUE ON CONFLICT FAIL, `order_uuid` TEXT,"
            + " `text` TEXT, `author_name` TEXT, `author_role` TEXT,"
            + " `author_picture_url` TEXT, `start_status` TEXT, `end_status` TEXT,"
            + " `read_status` TEXT, `created_at` INTEGER, `status` TEXT)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Has no id column: 11 placeholders, bound by bindToInsertStatement with start 0.
        return "INSERT OR IGNORE INTO `order_image_instruction`(`remote_identifier`,`order_uuid`,"
            + "`text`,`author_name`,`author_role`,`author_picture_url`,`start_status`,`end_status`,"
            + "`read_status`,`created_at`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // The single placeholder is the id bound by bindToDeleteStatement.
        return "DELETE FROM `order_image_instruction` WHERE `id`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // 13 placeholders: the 12 SET columns, then id for the WHERE clause, as bound by
        // bindToUpdateStatement.
        return "UPDATE `order_image_instruction` SET `id`=?,`remote_identifier`=?,`order_uuid`=?,"
            + "`text`=?,`author_name`=?,`author_role`=?,`author_picture_url`=?,`start_status`=?,"
            + "`end_status`=?,`read_status`=?,`created_at`=?,`status`=? WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`order_image_instruction`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes id, giving 12 placeholders, which bindToStatement fills.
        return "INSERT OR IGNORE INTO `order_image_instruction`(`id`,`remote_identifier`,"
            + "`order_uuid`,`text`,`author_name`,`author_role`,`author_picture_url`,"
            + "`start_status`,`end_status`,`read_status`,`created_at`,`status`)"
            + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
