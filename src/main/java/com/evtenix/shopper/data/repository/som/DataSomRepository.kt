/*
 * Forwards a SOM assignment request for an order to the data source. This function does not
 * suspend and returns nothing, so the outcome arrives only through the onSuccess or onError
 * callbacks.
 */
package com.evtenix.shopper.data.repository.som

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.datasource.SomAssignmentDataSource
import com.evtenix.shopper.data.remote.response.SomResponse
import com.evtenix.shopper.data.repository.SomRepository

class DataSomRepository(
    private val dataSource: SomAssignmentDataSource
) : SomRepository {
    override fun doSomAssignmentRequest(
        orderUuid: String,
        onSuccess: (SomResponse) -> Unit,
        onError: (UserError) -> Unit
    ) {
        dataSource.doSomAssignmentRequest(orderUuid, onSuccess, onError)
    }
}
