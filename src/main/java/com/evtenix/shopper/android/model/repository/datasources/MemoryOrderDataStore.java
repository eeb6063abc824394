/*
 * In-memory order store that keeps pickings and deliveries in two separate sets. The sets are
 * filled through addOrders, addPicking or addDelivery and read through the OrderDataStore methods.
 * Lookups scan the matching set linearly by id, and the presence checks compare a lookup with
 * null. Nothing in the shown code removes entries.
 */
package com.evtenix.shopper.android.model.repository.datasources;

import com.evtenix.shopper.android.model.entities.Delivery;
import com.evtenix.shopper.android.model.entities.Order;
import com.evtenix.shopper.android.model.entities.Picking;
import com.evtenix.shopper.android.model.repository.exception.FetchException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MemoryOrderDataStore implements OrderDataStore {

    /**
     * HashSet drops an entity equal to one it already holds, judged by the entities' equals and
     * hashCode. It keeps no insertion order.
     */
    private Set<Picking> pickings = new HashSet<>();
    private Set<Delivery> deliveries = new HashSet<>();

    @Override
    public List<Order> getOrders() throws FetchException {
        List<Order> orders = new ArrayList<>();

        // Pickings come first and then deliveries. Order within each group follows set iteration.
        orders.addAll(pickings);
        orders.addAll(deliveries);

        return orders;
    }

    @Override
    public Picking getPicking(String pickingId) throws FetchException {

        for (Picking picking : pickings) {
            // getId is called on the stored entity, so a null pickingId matches nothing and the
            // method returns null.
            if (picking.getId().equals(pickingId)) return picking;
        }

        return null;
    }

    @Override
    public Delivery getDelivery(String deliveryId) throws FetchException {

        for (Delivery delivery : deliveries) {
            if (delivery.getId().equals(deliveryId)) return delivery;
        }

        return null;
    }

    @Override
    public boolean hasPicking(String pickingId) throws FetchException {
        return getPicking(pickingId) != null;
    }

    @Override
    public boolean hasDelivery(String deliveryId) throws FetchException {
        return getDelivery(deliveryId) != null;
    }

    public void addOrders(List<Order> orders) {

        for (Order order : orders) {
            // An order that is neither a Picking nor a Delivery is skipped without notice.
            if (order instanceof Picking) {
                addPicking((Picking) order);
            } else if (order instanceof Delivery) {
                addDelivery((Delivery) order);
            }
        }
    }

    public void addPicking(Picking picking) {
        pickings.add(picking);
    }

    public void addDelivery(Delivery delivery) {
        deliveries.add(delivery);
    }
}
