package com.raizlabs.android.dbflow.config;

import com.evtenix.shopper.android.model.OrderDatabase_Database;
import com.evtenix.shopper.android.network.synchronization.model.NetworkingDatabase_Database;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * The app's databases, which FlowManager.init(context) loads by this name, with the converters
 * their tables share.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        putTypeConverter(Boolean.class, new BooleanConverter());
        putTypeConverter(Date.class, new DateConverter());
        putDatabase(new OrderDatabase_Database(this));
        putDatabase(new NetworkingDatabase_Database(this));
    }
}
