/*
 * Passes requests for the shopper's last orders, both the list and a single order's detail, to one
 * data source along with their callbacks.
 */
package com.evtenix.shopper.data.repository.shopper

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.datasource.LastOrdersDataSource
import com.evtenix.shopper.data.remote.response.LastOrderResponse
import com.evtenix.shopper.data.repository.LastOrdersRepository

class DataLastOrdersRepository(private val dataSource: LastOrdersDataSource) : LastOrdersRepository {

    override fun getLastOrders(
        onSuccess: (List<LastOrderResponse>) -> Unit,
        onError: (UserError) -> Unit
    ) {
        // No caching happens here, so every call reaches the data source.
        dataSource.getLastOrders(onSuccess, onError)
    }

    override fun getLastOrderDetail(
        orderUuid: String,
        onSuccess: (LastOrderResponse) -> Unit,
        onError: (UserError) -> Unit
    ) {
        // The order is identified only by its UUID, and the result comes back through the
        // callbacks.
        dataSource.getLastOrderDetail(orderUuid, onSuccess, onError)
    }
}
