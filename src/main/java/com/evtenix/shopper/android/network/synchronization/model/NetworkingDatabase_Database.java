package com.evtenix.shopper.android.network.synchronization.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Definition of {@link NetworkingDatabase}: the offline request queue tables and their migration.
 * Foreign keys are enforced, so deleting a request or a queue cascades to its tasks.
 */
public final class NetworkingDatabase_Database extends DatabaseDefinition {

    public NetworkingDatabase_Database(DatabaseHolder holder) {
        addMigration(4, new NetworkingDatabase.MigrationTo4());
        addModelAdapter(new Request_Table(this), holder);
        addModelAdapter(new SynchronizedRequest_Table(this), holder);
        addModelAdapter(new SynchronizationQueue_Table(this), holder);
        addModelAdapter(new SynchronizedNetworkingTask_Table(this), holder);
        addModelAdapter(new SynchronizationData_Table(this), holder);
    }

    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return NetworkingDatabase.class;
    }

    @Override
    public String getDatabaseName() {
        return NetworkingDatabase.NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return NetworkingDatabase.VERSION;
    }

    @Override
    public boolean isForeignKeysSupported() {
        return true;
    }
}
