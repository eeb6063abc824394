/*
 * Declares callback-based fetches of the last orders list and of one order's detail by UUID, with
 * errors reported as UserError.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.remote.response.LastOrderResponse

interface LastOrdersDataSource {
    fun getLastOrders(onSuccess: (List<LastOrderResponse>) -> Unit,
                      onError: (UserError) -> Unit)

    fun getLastOrderDetail(
        orderUuid: String,
        onSuccess: (LastOrderResponse) -> Unit,
        onError: (UserError) -> Unit
    )
}
