/*
 * Declares callback-style lookups that report through a Result: all orders, and one order's
 * picking or delivery by id.
 */
package com.evtenix.shopper.android.model.repository;

import com.evtenix.shopper.android.model.entities.Delivery;
import com.evtenix.shopper.android.model.entities.Order;
import com.evtenix.shopper.android.model.entities.Picking;

import java.util.List;

public interface OrderModelRepository {

  void getOrders(Result<List<Order>> result);

  void getPicking(String orderId, Result<Picking> result);

  void getDelivery(String orderId, Result<Delivery> result);

}
