/*
 * Order data store whose methods answer with fixed values and do no work. getOrders returns a new
 * empty list, getDelivery and getPicking return null, and hasDelivery and hasPicking return true
 * for any id. None of them throws the declared FetchException.
 */
package com.evtenix.shopper.android.model.repository.datasources;

import com.evtenix.shopper.android.model.entities.Delivery;
import com.evtenix.shopper.android.model.entities.Order;
import com.evtenix.shopper.android.model.entities.Picking;
import com.evtenix.shopper.android.model.repository.exception.FetchException;

import java.util.ArrayList;
import java.util.List;

public class APIOrderDataStore implements OrderDataStore {

    @Override
    public List<Order> getOrders() throws FetchException {
        return new ArrayList<>();
    }

    @Override
    public Delivery getDelivery(String deliveryId) throws FetchException {
        return null;
    }

    @Override
    public Picking getPicking(String pickingId) throws FetchException {
        return null;
    }

    @Override
    public boolean hasDelivery(String deliveryId) throws FetchException {
        return true;
    }

    @Override
    public boolean hasPicking(String pickingId) throws FetchException {
        return true;
    }
}
