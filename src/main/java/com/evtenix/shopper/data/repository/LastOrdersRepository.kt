/*
 * A contract for the shopper's past orders, covering the full list and one order's detail by uuid,
 * each reported through success or error callbacks.
 */
package com.evtenix.shopper.data.repository

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.remote.response.LastOrderResponse

interface LastOrdersRepository {
    fun getLastOrders(onSuccess: (List<LastOrderResponse>) -> Unit, onError: (UserError) -> Unit)
    fun getLastOrderDetail(orderUuid: String, onSuccess: (LastOrderResponse) -> Unit, onError: (UserError) -> Unit)
}
