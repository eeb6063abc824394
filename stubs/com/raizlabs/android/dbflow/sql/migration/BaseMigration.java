// Stands in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** One step of a database upgrade; runs inside the upgrade's transaction. */
public abstract class BaseMigration {

    public abstract void migrate(DatabaseWrapper database);
}
