/*
 * DBFlow model that stores string values keyed by an action identifier and a key. Its static
 * helpers read one value, or insert or overwrite one.
 */
package com.evtenix.shopper.android.network.synchronization.model;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

class SynchronizationData extends BaseModel {

    static String getData(String key, String actionUUID) {
        // Returns null both when no row matches and when the stored value is null.
        SynchronizationData data = SQLite.select().from(SynchronizationData.class).where(SynchronizationData_Table.actionIdentifier.eq(actionUUID)).and(SynchronizationData_Table.key.eq(key)).querySingle();
        if (data != null) {
            return data.value;
        }
        return null;
    }

    /**
     * The argument order differs from getData: the action identifier comes first here.
     */
    static void saveData(String actionUUID, String key, String value) {
        // The existing row is looked up first so that a repeated action and key pair is updated in
        // place instead of gaining a second row.
        SynchronizationData data = SQLite.select().from(SynchronizationData.class).where(SynchronizationData_Table.actionIdentifier.eq(actionUUID)).and(SynchronizationData_Table.key.eq(key)).querySingle();
        if (data != null) {
            data.value = value;
        } else {
            data = new SynchronizationData();
            data.actionIdentifier = actionUUID;
            data.key = key;
            data.value = value;
        }
        data.save();
    }

    Long id;

    String actionIdentifier;

    String key;

    String value;
}
