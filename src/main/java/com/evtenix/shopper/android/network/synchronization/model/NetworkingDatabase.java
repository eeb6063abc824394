/*
 * Names the DBFlow database that holds the synchronization models and sets its schema version to
 * 4. Its migration to version 4 drops and recreates the table of every model in the database,
 * discarding any stored rows.
 */
package com.evtenix.shopper.android.network.synchronization.model;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class NetworkingDatabase {

    public static final String NAME = "NetworkingDatabase";

    public static final int VERSION = 4;

    public static class MigrationTo4 extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            // Recreates every table of this database from scratch.
            for(Class<?> modelClazz : FlowManager.getDatabase(com.evtenix.shopper.android.network.synchronization.model.NetworkingDatabase.class).getModelClasses()) {
                // Each model's adapter supplies both the quoted table name and the CREATE
                // statement; for Request these are `Request` and its CREATE TABLE IF NOT EXISTS
                // query.
                ModelAdapter model = FlowManager.getModelAdapter(modelClazz);
                database.execSQL(String.format("DROP TABLE IF EXISTS %s", model.getTableName()));
                database.execSQL(model.getCreationQuery());
            }
        }
    }
}
