// Stands in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Entry point: holds the app's databases and finds the database and adapter of each model class. */
public final class FlowManager {

    /** The holder the app provides, in this package by convention, registering its databases. */
    private static final String GENERATED_HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static Context context;
    private static DatabaseHolder databaseHolder;

    private FlowManager() {
    }

    /** Loads the app's GeneratedDatabaseHolder; databases open on first use. */
    public static synchronized void init(Context context) {
        FlowManager.context = context.getApplicationContext();
        try {
            databaseHolder = (DatabaseHolder) Class.forName(GENERATED_HOLDER).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + GENERATED_HOLDER, e);
        }
    }

    public static Context getContext() {
        return context;
    }

    private static DatabaseHolder holder() {
        if (databaseHolder == null) {
            throw new IllegalStateException("FlowManager.init(context) has not been called");
        }
        return databaseHolder;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition database = holder().getDatabase(databaseClass);
        if (database == null) {
            throw new IllegalArgumentException("No database registered for " + databaseClass.getName());
        }
        return database;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition database = holder().getDatabaseForTable(table);
        if (database == null) {
            throw new IllegalArgumentException("Model class " + table.getName() + " is not registered with a database");
        }
        return database;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        return getDatabaseForTable(modelClass).getModelAdapterForTable(modelClass);
    }

    public static ModelAdapter<?> getInstanceAdapter(Class<?> modelClass) {
        return getModelAdapter(modelClass);
    }

    /** The quoted table name, e.g. `order`. */
    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }
}
