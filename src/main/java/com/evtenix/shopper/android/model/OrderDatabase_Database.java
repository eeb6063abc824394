package com.evtenix.shopper.android.model;

import com.evtenix.shopper.android.model.entities.Branch_Table;
import com.evtenix.shopper.android.model.entities.Customer_Table;
import com.evtenix.shopper.android.model.entities.Delivery_Table;
import com.evtenix.shopper.android.model.entities.ImageModel_Table;
import com.evtenix.shopper.android.model.entities.Location_Table;
import com.evtenix.shopper.android.model.entities.OrderImageInstructionModel_Table;
import com.evtenix.shopper.android.model.entities.OrderInstruction_Table;
import com.evtenix.shopper.android.model.entities.OrderProductInstruction_Table;
import com.evtenix.shopper.android.model.entities.Order_Table;
import com.evtenix.shopper.android.model.entities.Picking_Table;
import com.evtenix.shopper.android.model.entities.Pool_Table;
import com.evtenix.shopper.android.model.entities.Receipt_Table;
import com.evtenix.shopper.android.model.entities.SOM_Table;
import com.evtenix.shopper.android.model.entities.SamplingOrderInstruction_Table;
import com.evtenix.shopper.android.model.entities.Shopper_Table;
import com.evtenix.shopper.android.notification.models.PendingNotification_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Definition of {@link OrderDatabase}: its tables and its migrations.
 */
public final class OrderDatabase_Database extends DatabaseDefinition {

    public OrderDatabase_Database(DatabaseHolder holder) {
        addMigration(5, new OrderDatabase.MigrationOrderInstruction5());
        addMigration(6, new OrderDatabase.MigrationOrderInstruction6());
        addMigration(7, new OrderDatabase.MigrationOrderInstruction7());
        addMigration(8, new OrderDatabase.MigrationOrderInstruction8());
        addMigration(9, new OrderDatabase.MigrationOrderInstruction9());
        addMigration(10, new OrderDatabase.MigrationOrderInstruction10());
        addModelAdapter(new Location_Table(this), holder);
        addModelAdapter(new Customer_Table(this), holder);
        addModelAdapter(new Branch_Table(this), holder);
        addModelAdapter(new Shopper_Table(this), holder);
        addModelAdapter(new Pool_Table(holder, this), holder);
        addModelAdapter(new SOM_Table(this), holder);
        addModelAdapter(new Order_Table(holder, this), holder);
        addModelAdapter(new Picking_Table(holder, this), holder);
        addModelAdapter(new Delivery_Table(holder, this), holder);
        addModelAdapter(new Receipt_Table(this), holder);
        addModelAdapter(new OrderInstruction_Table(holder, this), holder);
        addModelAdapter(new OrderProductInstruction_Table(holder, this), holder);
        addModelAdapter(new SamplingOrderInstruction_Table(holder, this), holder);
        addModelAdapter(new OrderImageInstructionModel_Table(holder, this), holder);
        addModelAdapter(new ImageModel_Table(this), holder);
        addModelAdapter(new PendingNotification_Table(this), holder);
    }

    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return OrderDatabase.class;
    }

    @Override
    public String getDatabaseName() {
        return OrderDatabase.NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return OrderDatabase.VERSION;
    }

    @Override
    public boolean isForeignKeysSupported() {
        return true;
    }
}
