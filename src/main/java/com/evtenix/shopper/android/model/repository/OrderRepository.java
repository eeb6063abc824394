/*
 * Serves orders, pickings and deliveries by trying memory, database and API data stores in turn,
 * copying anything found in a slower store into the memory store. getOrders walks the stores in
 * reverse, API first, while picking and delivery lookups start with memory. Each lookup stops at
 * the first store that returns, and reports it via the Result; each FetchException produces a
 * failure call and moves on to the next store, so one lookup may call failure several times,
 * before a success or with none at all.
 */
package com.evtenix.shopper.android.model.repository;

import com.evtenix.shopper.android.model.entities.Delivery;
import com.evtenix.shopper.android.model.entities.Order;
import com.evtenix.shopper.android.model.entities.Picking;
import com.evtenix.shopper.android.model.repository.datasources.APIOrderDataStore;
import com.evtenix.shopper.android.model.repository.datasources.DatabaseOrderDataStore;
import com.evtenix.shopper.android.model.repository.datasources.MemoryOrderDataStore;
import com.evtenix.shopper.android.model.repository.datasources.OrderDataStore;
import com.evtenix.shopper.android.model.repository.enums.FetchStrategy;
import com.evtenix.shopper.android.model.repository.exception.FetchException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class OrderRepository implements OrderModelRepository {

  private MemoryOrderDataStore memoryOrderDataStore;

  /**
   * Array order is the FASTEST order: memory, database, API; any other strategy reverses it.
   */
  private OrderDataStore[] orderDataStores;

  public OrderRepository() {
    memoryOrderDataStore = new MemoryOrderDataStore();
    orderDataStores = new OrderDataStore[] {
      memoryOrderDataStore,
      new DatabaseOrderDataStore(),
      new APIOrderDataStore()
    };
  }

  @Override
  public void getOrders(Result<List<Order>> result) {
    OrderDataStore[] orderedDataStores = getOrderedDataStores(FetchStrategy.PULL);

    for (OrderDataStore orderDataStore : orderedDataStores) {
      try {
        List<Order> orders = orderDataStore.getOrders();
        // Under PULL the memory store comes last and is reached only if both other stores throw.
        if (orderDataStore != memoryOrderDataStore) {
          memoryOrderDataStore.addOrders(orders);
        }
        result.success(orders);
        break;
      } catch (FetchException ignored) {
        result.failure();
      }
    }
  }

  @Override
  public void getPicking(String orderId, Result<Picking> result) {
    OrderDataStore[] orderedDataStores = getOrderedDataStores(FetchStrategy.FASTEST);

    for (OrderDataStore orderDataStore : orderedDataStores) {
      try {
        Picking picking = orderDataStore.getPicking(orderId);
        // A null from memory counts as a cache miss; a null from the database or API is passed to
        // success uncached.
        if (picking == null && orderDataStore == memoryOrderDataStore) {
          continue;
        }
        if (orderDataStore != memoryOrderDataStore && picking != null) {
          memoryOrderDataStore.addPicking(picking);
        }
        result.success(picking);
        break;
      } catch (FetchException ignored) {
        result.failure();
      }
    }
  }

  @Override
  public void getDelivery(String orderId, Result<Delivery> result) {
    OrderDataStore[] orderedDataStores = getOrderedDataStores(FetchStrategy.FASTEST);

    for (OrderDataStore orderDataStore : orderedDataStores) {
      try {
        Delivery delivery = orderDataStore.getDelivery(orderId);
        if (delivery == null && orderDataStore == memoryOrderDataStore) {
          continue;
        }
        if (orderDataStore != memoryOrderDataStore && delivery != null) {
          memoryOrderDataStore.addDelivery(delivery);
        }
        result.success(delivery);
        break;
      } catch (FetchException ignored) {
        result.failure();
      }
    }
  }

  /**
   * FASTEST returns the field array itself; other strategies get a reversed copy, leaving the
   * field's order untouched.
   */
  private OrderDataStore[] getOrderedDataStores(FetchStrategy fetchStrategy) {
    switch (fetchStrategy) {
      case FASTEST:
        return orderDataStores;
      default: {
        List<OrderDataStore> orderedDatastores = new ArrayList<>(Arrays.asList(orderDataStores));
        Collections.reverse(orderedDatastores);
        return orderedDatastores.toArray(new OrderDataStore[orderedDatastores.size()]);
      }
    }
  }
}
