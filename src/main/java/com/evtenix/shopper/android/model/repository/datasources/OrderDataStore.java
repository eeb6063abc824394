package com.evtenix.shopper.android.model.repository.datasources;

import com.evtenix.shopper.android.model.entities.Delivery;
import com.evtenix.shopper.android.model.entities.Order;
import com.evtenix.shopper.android.model.entities.Picking;
import com.evtenix.shopper.android.model.repository.exception.FetchException;

import java.util.List;

/**
 * Source of orders. A missing picking or delivery comes back as null, and the has methods test for
 * that.
 */
public interface OrderDataStore {

    /**
     * Get all the orders of this data store
     *
     * @throws FetchException when there was a problem fetching the orders
     */
    List<Order> getOrders() throws FetchException;

    /**
     * Get a picking given its id.
     *
     * @throws FetchException when there was a problem fetching the picking
     */
    Picking getPicking(String pickingId) throws FetchException;

    /**
     * Get a delivery given its id.
     *
     * @throws FetchException when there was a problem fetching the delivery
     */
    Delivery getDelivery(String deliveryId) throws FetchException;

    /**
     * Check if a picking is present in this data store
     *
     * @param pickingId the {@link Picking} id we are looking for
     * @return whether the picking is present
     * @throws FetchException when there was a problem fetching the picking
     */
    boolean hasPicking(String pickingId) throws FetchException;

    /**
     * Check if a delivery is present in this data store
     *
     * @param deliveryId the {@link Delivery} id we are looking for
     * @return whether the delivery is present
     * @throws FetchException when there was a problem fetching the delivery
     */
    boolean hasDelivery(String deliveryId) throws FetchException;

}
