/*
 * DBFlow model adapter that maps PendingNotification to the pending_notifications SQLite table,
 * holding its column properties and SQL text, binding model fields into statements and
 * ContentValues, and filling models from cursors. The type enum is stored as its name in a TEXT
 * column. The id is an autoincrement key: plain inserts leave it out so SQLite assigns it, and
 * updateAutoIncrement writes the new value back to the model. Inserts use OR IGNORE, so a row that
 * conflicts is skipped without an error.
 */
package com.evtenix.shopper.android.notification.models;

import android.content.ContentValues;

import com.evtenix.shopper.android.notification.entities.NotificationType;
import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Model adapter for the table pending_notifications
 */
public final class PendingNotification_Table extends ModelAdapter<PendingNotification> {
    public final static Property<Integer> id;

    /**
     * A WrapperProperty because the Java side is NotificationType while the column holds a String.
     */
    public final static WrapperProperty<String, NotificationType> type;

    public final static Property<String> order_id;

    public final static Property<String> message;

    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    static {
        id = new Property<Integer>(PendingNotification.class, "id");
        type = new WrapperProperty<String, NotificationType>(PendingNotification.class, "type");
        order_id = new Property<String>(PendingNotification.class, "order_id");
        message = new Property<String>(PendingNotification.class, "message");
        // The order matches the column order of the creation query and the compiled insert.
        ALL_COLUMN_PROPERTIES = new IProperty[]{id, type, order_id, message};
    }

    public PendingNotification_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<PendingNotification> getModelClass() {
        return PendingNotification.class;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // Matches the OR IGNORE written into both insert query strings.
        return ConflictAction.IGNORE;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Plain names are wrapped in backticks, so "id" and "`id`" both resolve; any other name
        // throws.
        String name = QueryBuilder.quoteIfNeeded(columnName);
        switch (name) {
            case "`id`": {
                return id;
            }
            case "`type`": {
                return type;
            }
            case "`order_id`": {
                return order_id;
            }
            case "`message`": {
                return message;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final ModelSaver<PendingNotification> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `pending_notifications`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT, `order_id` TEXT, `message` TEXT)";
    }

    @Override
    public final String getTableName() {
        return "`pending_notifications`";
    }

    @Override
    public final String getInsertStatementQuery() {
        // The id column is left out so SQLite assigns it; bindToInsertStatement fills positions
        // start+1 to start+3.
        return "INSERT OR IGNORE INTO `pending_notifications`(`type`,`order_id`,`message`) VALUES (?,?,?)";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, PendingNotification model, int start) {
        if (model.getType() != null) {
            // Stored by name(), so a renamed constant leaves old rows that loadFromCursor reads
            // back as a null type.
            statement.bindStringOrNull(start + 1, model.getType().name());
        } else {
            statement.bindStringOrNull(start + 1, null);
        }
        statement.bindStringOrNull(start + 2, model.getOrderId());
        statement.bindStringOrNull(start + 3, model.getMessage());
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `pending_notifications` SET `id`=?,`type`=?,`order_id`=?,`message`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `pending_notifications` WHERE `id`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Unlike the plain insert, this one writes the model's own id.
        return "INSERT OR IGNORE INTO `pending_notifications`(`id`,`type`,`order_id`,`message`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, PendingNotification model) {
        // The id takes position 1, so the insert binding is called with start 1, moving type,
        // order_id and message to positions 2 to 4.
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, PendingNotification model) {
        // Same layout as the compiled statement: the id first, then the insert values.
        contentValues.put("`id`", model.getId());
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, PendingNotification model) {
        if (model.getType() != null) {
            contentValues.put("`type`", model.getType().name());
        } else {
            contentValues.putNull("`type`");
        }
        contentValues.put("`order_id`", model.getOrderId());
        contentValues.put("`message`", model.getMessage());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, PendingNotification model) {
        // The id is bound twice, at 1 for SET and at 5 for WHERE, so the row keeps its id.
        statement.bindLong(1, model.getId());
        if (model.getType() != null) {
            statement.bindStringOrNull(2, model.getType().name());
        } else {
            statement.bindStringOrNull(2, null);
        }
        statement.bindStringOrNull(3, model.getOrderId());
        statement.bindStringOrNull(4, model.getMessage());
        statement.bindLong(5, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, PendingNotification model) {
        statement.bindLong(1, model.getId());
    }

    @Override
    public final void updateAutoIncrement(PendingNotification model, Number id) {
        // Receives the generated row id after an insert and narrows it to int with intValue.
        model.setId(id.intValue());
    }

    @Override
    public final Number getAutoIncrementingId(PendingNotification model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, PendingNotification model) {
        // Missing or null columns fall back to a default instead of throwing.
        model.setId(cursor.getIntOrDefault("id"));
        int columnIndex1 = cursor.getColumnIndex("type");
        // An absent column, a null value or a name that is not a NotificationType constant all
        // give a null type.
        if (columnIndex1 != -1 && !cursor.isNull(columnIndex1)) {
            try {
                model.setType(NotificationType.valueOf(cursor.getString(columnIndex1)));
            } catch (IllegalArgumentException ignore) {
                model.setType(null);
            }
        } else {
            model.setType(null);
        }

        model.setOrderId(cursor.getStringOrDefault("order_id"));
        model.setMessage(cursor.getStringOrDefault("message"));
    }

    @Override
    public final boolean exists(PendingNotification model, DatabaseWrapper wrapper) {
        // An id of zero or below counts as never saved, with no query run; otherwise a row with
        // that id must exist.
        return model.getId() > 0 && SQLite.selectCountOf()
                .from(PendingNotification.class).where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(PendingNotification model) {
        // The primary key is the id alone.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final PendingNotification newInstance() {
        return new PendingNotification();
    }
}
