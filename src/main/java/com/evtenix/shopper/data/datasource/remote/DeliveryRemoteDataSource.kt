/*
 * Starts the delivery ready-to-go step for an order. It first collects the instruction identifiers
 * that OrderInstructionDataSource.getReadInstructionsIdentifiers returns for a delivery order in
 * ready-to-go status. It then sends them with the order id through RestApi. Results reach the
 * caller only through onSuccess or onError, never through the suspend return. A failure is mapped
 * to a UserError by ErrorFactory.
 */
package com.evtenix.shopper.data.datasource.remote

import com.evtenix.shopper.android.domain.orderinstructions.OrderInstructionDataSource
import com.evtenix.shopper.android.entity.responses.order.DeliveryAcceptedDetails
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.network.RestApi
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.datasource.DeliveryDataSource
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class DeliveryRemoteDataSource : DeliveryDataSource {

    override suspend fun startDeliverProcess(
        orderUuid: String,
        onSuccess: (deliveryDetails: DeliveryAcceptedDetails) -> Unit,
        onError: (error: UserError) -> Unit
    ) {
        val instructionsIDs =
            OrderInstructionDataSource.getReadInstructionsIdentifiers(
                orderUuid = orderUuid,
                orderType = OrderTypes.DELIVERY,
                orderStatus = OrderStatuses.DELIVERY_READY_TO_GO
            )
        // The outcome is delivered only through the callback object passed here, so returning from
        // this function does not mean the call has finished.
        RestApi.deliveryReadyToGo(
            instructionsIDs.toList(),
            orderUuid,
            object : Callback<DeliveryAcceptedDetails> {
                override fun success(
                    t: DeliveryAcceptedDetails,
                    response: Response?
                ) = onSuccess(t)

                // ErrorFactory wraps the Retrofit failure in a container, and only its userError
                // part is passed on to callers.
                override fun failure(error: RetrofitError) {
                    val errorContainer = ErrorFactory.make(error)
                    val inError = errorContainer.userError
                    onError(inError)
                }
            }
        )
    }
}
