/*
 * Retrofit interface that reports an order as ready to go for delivery, sending the instructions
 * request as the JSON body and receiving DeliveryAcceptedDetails through the callback.
 */
package com.evtenix.shopper.data.remote.service

import com.evtenix.shopper.android.entity.requests.OrderInstructionsRequest
import com.evtenix.shopper.android.entity.responses.order.DeliveryAcceptedDetails

import retrofit.Callback
import retrofit.http.Body
import retrofit.http.POST
import retrofit.http.Path

interface DeliveriApiDefinitions {

    @POST("/shopper_api/v100/shopper/orders/{orderUuid}/delivery_ready_to_go")
    fun deliveryReadyToGo(@Path("orderUuid") orderId: String,
                          @Body orderInstructionsRequest: OrderInstructionsRequest,
                          callback: Callback<DeliveryAcceptedDetails>)
}
