/*
 * Implements DeliveryRepository by handing each call straight to a DeliveryDataSource.
 */
package com.evtenix.shopper.data.repository

import com.evtenix.shopper.android.entity.responses.order.DeliveryAcceptedDetails
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.datasource.DeliveryDataSource
import com.evtenix.shopper.data.repository.delivery.DeliveryRepository

class DeliveryRepositoryImpl(private val remoteDataSource: DeliveryDataSource) : DeliveryRepository {
    override suspend fun startDeliverProcess(
        orderUuid: String,
        onSuccess: (DeliveryAcceptedDetails) -> Unit,
        onError: (UserError) -> Unit
    ) {
        // Both callbacks pass through unchanged, so which one runs, and when, depends on the data
        // source; this class adds no handling of its own.
        remoteDataSource.startDeliverProcess(orderUuid, onSuccess, onError)
    }
}
