/*
 * Order data store backed by the local database through DBFlow's SQLite query builder. getOrders
 * runs two full-table selects, one per order kind, and the lookups each select a single row by
 * uuid. The presence checks reuse the lookups and test the result for null.
 */
package com.evtenix.shopper.android.model.repository.datasources;

import com.evtenix.shopper.android.model.entities.Delivery;
import com.evtenix.shopper.android.model.entities.Order;
import com.evtenix.shopper.android.model.entities.Picking;
import com.evtenix.shopper.android.model.entities.Picking_Table;
import com.evtenix.shopper.android.model.repository.exception.FetchException;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

public class DatabaseOrderDataStore implements OrderDataStore {

    @Override
    public List<Order> getOrders() throws FetchException {

        // Pickings are added before deliveries, so the list is grouped by kind in that order.
        // Empty tables give an empty list, never null.
        List<Order> orders = new ArrayList<>();

        orders.addAll(SQLite.select()
                .from(Picking.class)
                .queryList());

        orders.addAll(SQLite.select()
                .from(Delivery.class)
                .queryList());

        return orders;
    }

    @Override
    public Picking getPicking(String pickingId) throws FetchException {
        // querySingle yields null when no row matches, and hasPicking relies on that.
        return SQLite.select()
                .from(Picking.class)
                .where(Picking_Table.uuid.eq(pickingId))
                .querySingle();
    }

    @Override
    public Delivery getDelivery(String deliveryId) throws FetchException {
        return SQLite.select()
                .from(Delivery.class)
                .where(Picking_Table.uuid.eq(deliveryId))
                .querySingle();
    }

    @Override
    public boolean hasPicking(String pickingId) throws FetchException {
        // Loads the whole row only to test whether it exists.
        return getPicking(pickingId) != null;
    }

    @Override
    public boolean hasDelivery(String deliveryId) throws FetchException {
        return getDelivery(deliveryId) != null;
    }
}
