/*
 * Queues product refunds for one order: with() binds an order identifier, and refund() asks
 * SynchronizedRestAPI for a networking task and adds it to the synchronization queue that
 * SynchronizationManager keeps for that same identifier.
 */
package com.evtenix.shopper.android.entity.orders;

import com.evtenix.shopper.android.entity.responses.OrderProduct;
import com.evtenix.shopper.android.network.synchronization.SynchronizationManager;
import com.evtenix.shopper.android.network.synchronization.SynchronizedRestAPI;
import com.evtenix.shopper.android.network.synchronization.model.SynchronizedNetworkingTask;

public class ProductAction {

    private String orderIdentifier;

    public static ProductAction with(String orderIdentifier) {
        return new ProductAction(orderIdentifier);
    }

    private ProductAction(String orderIdentifier) {
        this.orderIdentifier = orderIdentifier;
    }

    public void refund(OrderProduct orderProduct) {
        // The same orderIdentifier both builds the task and picks the queue, so every refund for
        // one order lands in that order's queue.
        SynchronizedNetworkingTask task = SynchronizedRestAPI.INSTANCE.refundProduct(orderIdentifier, orderProduct);
        SynchronizationManager.getInstance().getQueue(orderIdentifier).addTask(task);
    }

    public void saveForLater() {
    }
}
