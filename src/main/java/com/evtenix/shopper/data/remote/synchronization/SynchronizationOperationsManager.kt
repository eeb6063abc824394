/*
 * A contract for sending one product's changes for an order, where the order is named by both its
 * numeric id and its uuid.
 */
package com.evtenix.shopper.data.remote.synchronization

import com.evtenix.shopper.android.entity.responses.OrderProduct

interface SynchronizationOperationsManager {

    fun updateProductRequest(orderId: Int, orderUuid: String, product: OrderProduct)
}
