/*
 * Connects the data layer's synchronization interface to the app's queues. A product update
 * becomes a networking task built by SynchronizedRestAPI. That task is appended to the queue for
 * its order.
 */
package com.evtenix.shopper.android.network.synchronization

import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.network.synchronization.model.SynchronizedNetworkingTask
import com.evtenix.shopper.data.remote.synchronization.SynchronizationOperationsManager

class AppSynchronizationOperationsManager : SynchronizationOperationsManager {

    override fun updateProductRequest(orderId: Int, orderUuid: String, product: OrderProduct) {
        val synchronizedTask = SynchronizedRestAPI.updateProduct(orderUuid, product)
        // The integer order id only names the queue (42 becomes "42"), while the UUID is what goes
        // into the request URL.
        SynchronizationManager.getInstance().getQueue(orderId.toString()).addTask(synchronizedTask)
    }
}
