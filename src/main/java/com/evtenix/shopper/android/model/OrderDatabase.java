/*
 * Declares the DBFlow database "order_database" at schema version 10 with foreign key enforcement,
 * plus one migration for each version from 5 to 10. Every migration has the same body: for each
 * model class registered to this database it drops the table and recreates it from the current
 * model definition. Upgrading through any of these versions therefore empties all order tables
 * instead of altering them in place, and the data has to be fetched again.
 */
package com.evtenix.shopper.android.model;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Collection;

@Database(name = OrderDatabase.NAME, version = OrderDatabase.VERSION, foreignKeyConstraintsEnforced = true)
public class OrderDatabase {
    /**
     * Migrations are matched to this number; the newest migration below is also 10, so raising it
     * calls for a matching migration class.
     */
    public static final int VERSION = 10;
    public static final String NAME = "order_database";

    /**
     * The same drop-and-recreate step runs again at version 10; the tables it builds are empty
     * afterwards.
     */
    @Migration(version = 10, database = OrderDatabase.class)
    public static class MigrationOrderInstruction10 extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            // The model classes and their table definitions come from the current code, not from
            // the version being upgraded from, so each table is rebuilt in its present shape.
            Collection<Class<?>> modelClasses = FlowManager.getDatabase(OrderDatabase.class)
                    .getModelClasses();
            for (Class<?> modelClass : modelClasses) {
                ModelAdapter modelAdapter = FlowManager.getModelAdapter(modelClass);

                // IF EXISTS keeps the drop from failing for a model whose table was never created
                // on the old schema, for example a model added after that version.
                database.execSQL(String.format("DROP TABLE IF EXISTS %s", modelAdapter.getTableName()));
                // getCreationQuery gives the CREATE statement for the model's current columns and
                // constraints, so the rebuilt table matches what the adapters expect.
                database.execSQL(modelAdapter.getCreationQuery());
            }
        }
    }

    /**
     * Version 9 runs the same full wipe and rebuild as version 10.
     */
    @Migration(version = 9, database = OrderDatabase.class)
    public static class MigrationOrderInstruction9 extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            Collection<Class<?>> modelClasses = FlowManager.getDatabase(OrderDatabase.class)
                    .getModelClasses();
            for (Class<?> modelClass : modelClasses) {
                ModelAdapter modelAdapter = FlowManager.getModelAdapter(modelClass);

                database.execSQL(String.format("DROP TABLE IF EXISTS %s", modelAdapter.getTableName()));
                database.execSQL(modelAdapter.getCreationQuery());
            }
        }
    }

    /**
     * Version 8 runs the same full wipe and rebuild.
     */
    @Migration(version = 8, database = OrderDatabase.class)
    public static class MigrationOrderInstruction8 extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            Collection<Class<?>> modelClasses = FlowManager.getDatabase(OrderDatabase.class)
                    .getModelClasses();
            for (Class<?> modelClass : modelClasses) {
                ModelAdapter modelAdapter = FlowManager.getModelAdapter(modelClass);

                database.execSQL(String.format("DROP TABLE IF EXISTS %s", modelAdapter.getTableName()));
                database.execSQL(modelAdapter.getCreationQuery());
            }
        }
    }

    /**
     * Version 7 runs the same full wipe and rebuild.
     */
    @Migration(version = 7, database = OrderDatabase.class)
    public static class MigrationOrderInstruction7 extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            Collection<Class<?>> modelClasses = FlowManager.getDatabase(OrderDatabase.class)
                    .getModelClasses();
            for (Class<?> modelClass : modelClasses) {
                ModelAdapter modelAdapter = FlowManager.getModelAdapter(modelClass);

                database.execSQL(String.format("DROP TABLE IF EXISTS %s", modelAdapter.getTableName()));
                database.execSQL(modelAdapter.getCreationQuery());
            }
        }
    }

    /**
     * Version 6 runs the same full wipe and rebuild.
     */
    @Migration(version = 6, database = OrderDatabase.class)
    public static class MigrationOrderInstruction6 extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            Collection<Class<?>> modelClasses = FlowManager.getDatabase(OrderDatabase.class)
                    .getModelClasses();
            for (Class<?> modelClass : modelClasses) {
                ModelAdapter modelAdapter = FlowManager.getModelAdapter(modelClass);

                database.execSQL(String.format("DROP TABLE IF EXISTS %s", modelAdapter.getTableName()));
                database.execSQL(modelAdapter.getCreationQuery());
            }
        }
    }

    /**
     * Version 5 runs the same full wipe and rebuild.
     */
    @Migration(version = 5, database = OrderDatabase.class)
    public static class MigrationOrderInstruction5 extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            Collection<Class<?>> modelClasses = FlowManager.getDatabase(OrderDatabase.class)
                    .getModelClasses();
            for (Class<?> modelClass : modelClasses) {
                ModelAdapter modelAdapter = FlowManager.getModelAdapter(modelClass);

                database.execSQL(String.format("DROP TABLE IF EXISTS %s", modelAdapter.getTableName()));
                database.execSQL(modelAdapter.getCreationQuery());
            }
        }
    }
}
