// Stands in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One SQLite database: its tables (one ModelAdapter per model class) and migrations. The file
 * "<name>.db" is opened on first use; tables are created from the adapters' creation queries, and
 * on upgrade the migrations of each version above the installed one run in version order.
 */
public abstract class DatabaseDefinition {

    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    private final Map<Integer, List<BaseMigration>> migrations = new TreeMap<>();
    private SQLiteOpenHelper openHelper;
    private DatabaseWrapper writableDatabase;

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public abstract boolean isForeignKeysSupported();

    protected void addModelAdapter(ModelAdapter<?> adapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(adapter.getModelClass(), this);
        modelAdapters.put(adapter.getModelClass(), adapter);
    }

    protected void addMigration(int version, BaseMigration migration) {
        List<BaseMigration> list = migrations.get(version);
        if (list == null) {
            list = new ArrayList<>();
            migrations.put(version, list);
        }
        list.add(migration);
    }

    /** The model classes of this database, in the order their tables are created. */
    public List<Class<?>> getModelClasses() {
        return new ArrayList<>(modelAdapters.keySet());
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return (ModelAdapter<T>) modelAdapters.get(table);
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (writableDatabase == null) {
            openHelper = new SQLiteOpenHelper(FlowManager.getContext(), getDatabaseName() + ".db", null, getDatabaseVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(new DatabaseWrapper(db));
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    DatabaseWrapper wrapper = new DatabaseWrapper(db);
                    createTables(wrapper);
                    for (Map.Entry<Integer, List<BaseMigration>> entry : migrations.entrySet()) {
                        if (entry.getKey() > oldVersion && entry.getKey() <= newVersion) {
                            for (BaseMigration migration : entry.getValue()) {
                                migration.migrate(wrapper);
                            }
                        }
                    }
                }

                @Override
                public void onOpen(SQLiteDatabase db) {
                    // After creation and migrations, outside their transaction.
                    if (isForeignKeysSupported()) {
                        db.setForeignKeyConstraintsEnabled(true);
                    }
                }
            };
            writableDatabase = new DatabaseWrapper(openHelper.getWritableDatabase());
        }
        return writableDatabase;
    }

    private void createTables(DatabaseWrapper database) {
        for (ModelAdapter<?> adapter : modelAdapters.values()) {
            database.execSQL(adapter.getCreationQuery());
        }
    }

    /** Runs the transaction on the caller's thread inside one SQLite transaction. */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper database = getWritableDatabase();
        database.beginTransaction();
        try {
            transaction.execute(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** A transaction to run on the transaction queue's background thread. */
    public Transaction.Builder beginTransactionAsync(ITransaction transaction) {
        return new Transaction.Builder(transaction, this);
    }

    /** Closes and deletes the database file; the next use creates it again, empty. */
    public synchronized void reset() {
        if (openHelper != null) {
            openHelper.close();
        }
        openHelper = null;
        writableDatabase = null;
        FlowManager.getContext().deleteDatabase(getDatabaseName() + ".db");
    }
}
