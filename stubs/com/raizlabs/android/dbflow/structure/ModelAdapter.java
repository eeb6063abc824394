// Stands in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collection;

/**
 * Maps a model class to its table: the SQL of the table and the binding of a model's fields to
 * statement parameters and back from a cursor. Writes go through the adapter's ModelSaver.
 * Methods without a wrapper run on the database the adapter belongs to.
 */
public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;
    private ModelSaver<T> modelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract T newInstance();

    /** The quoted table name. */
    public abstract String getTableName();

    public abstract String getCreationQuery();

    /** INSERT of every column, the key included. */
    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    /** Binds the columns of getInsertStatementQuery() at positions start + 1 and on. */
    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    /** The INSERT a new model is written with; an auto-increment table leaves its key out. */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    /** Binds all columns of getCompiledStatementQuery(). */
    public void bindToStatement(DatabaseStatement statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    public void bindToContentValues(ContentValues values, T model) {
        bindToInsertValues(values, model);
    }

    public ConflictAction getInsertOnConflictAction() {
        return ConflictAction.ABORT;
    }

    /** Gives the model the row id SQLite assigned on insert; only auto-increment tables keep it. */
    public void updateAutoIncrement(T model, Number id) {
    }

    public Number getAutoIncrementingId(T model) {
        throw new IllegalStateException(getTableName() + " has no auto-incrementing key");
    }

    public String getAutoIncrementingColumnName() {
        throw new IllegalStateException(getTableName() + " has no auto-incrementing key");
    }

    public ModelSaver<T> createSingleModelSaver() {
        return new ModelSaver<>();
    }

    public ModelSaver<T> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    private DatabaseWrapper database() {
        return databaseDefinition.getWritableDatabase();
    }

    public boolean exists(T model) {
        return exists(model, database());
    }

    /** Updates the row when it exists, inserts it otherwise. */
    public boolean save(T model) {
        return getModelSaver().save(model, database());
    }

    public boolean save(T model, DatabaseWrapper wrapper) {
        return getModelSaver().save(model, wrapper);
    }

    /** Returns the new row id, or -1 when nothing was inserted. */
    public long insert(T model) {
        return getModelSaver().insert(model, database());
    }

    public long insert(T model, DatabaseWrapper wrapper) {
        return getModelSaver().insert(model, wrapper);
    }

    public boolean update(T model) {
        return getModelSaver().update(model, database());
    }

    public boolean update(T model, DatabaseWrapper wrapper) {
        return getModelSaver().update(model, wrapper);
    }

    public boolean delete(T model) {
        return getModelSaver().delete(model, database());
    }

    public boolean delete(T model, DatabaseWrapper wrapper) {
        return getModelSaver().delete(model, wrapper);
    }

    public void saveAll(Collection<T> models) {
        saveAll(models, database());
    }

    public void saveAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) {
            save(model, wrapper);
        }
    }

    public void insertAll(Collection<T> models) {
        insertAll(models, database());
    }

    public void insertAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) {
            insert(model, wrapper);
        }
    }

    public void updateAll(Collection<T> models) {
        updateAll(models, database());
    }

    public void updateAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) {
            update(model, wrapper);
        }
    }

    public void deleteAll(Collection<T> models) {
        deleteAll(models, database());
    }

    public void deleteAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) {
            delete(model, wrapper);
        }
    }
}
