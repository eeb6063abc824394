/*
 * Retrofit interface for an order's lifecycle on the shopper side. It reads capabilities, details,
 * summary and handoff status, then moves the order through picking accepted, picking status
 * updates and picking ready to go, or rejects it. Every call is asynchronous and keyed by the
 * order UUID in the path. The POST and PUT calls send their request object as a Gson-serialized
 * JSON body.
 */
package com.evtenix.shopper.data.remote.service

import com.evtenix.shopper.android.entity.requests.OrderInstructionLocationRequest
import com.evtenix.shopper.android.entity.requests.OrderRejectRequest
import com.evtenix.shopper.android.entity.requests.UpdateOrderStatusRequest
import com.evtenix.shopper.android.entity.responses.CapabilitiesResponse
import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.android.entity.responses.SimpleResponse
import com.evtenix.shopper.android.entity.responses.order.PickingAcceptedDetails
import com.evtenix.shopper.data.remote.response.handoff.HandOffResponse
import com.evtenix.shopper.data.remote.response.order.OrderDetailResponse

import retrofit.Callback
import retrofit.http.Body
import retrofit.http.GET
import retrofit.http.Headers
import retrofit.http.POST
import retrofit.http.PUT
import retrofit.http.Path

interface OrderApiDefinitions {

    @GET("/shopper_api/v100/shopper/orders/{order_uuid}/capabilities")
    @Headers("Content-Type: application/json")
    fun fetchOrderCapabilities(@Path("order_uuid") orderUuid: String,
                               callback: Callback<CapabilitiesResponse>)

    /**
     * Uses PUT with an UpdateOrderStatusRequest on the picking_shopping endpoint, and returns the
     * same PickingAcceptedDetails type as the picking transitions below.
     */
    @Headers("Content-Type: application/json")
    @PUT("/shopper_api/v100/shopper/orders/{orderUUID}/picking_shopping")
    fun updateOrderStatus(@Path("orderUUID") orderUUID: String,
                          @Body updateOrderStatusRequest: UpdateOrderStatusRequest,
                          callback: Callback<PickingAcceptedDetails>)

    @GET("/shopper_api/v100/shopper/orders/{orderUuid}/handoff_status")
    @Headers("Content-Type: application/json")
    fun fetchHandOffStatus(@Path("orderUuid") orderUuid: String,
                           callback: Callback<HandOffResponse>)

    /**
     * The only path here outside /shopper/; it returns OrderResponse rather than the
     * OrderDetailResponse that getOrder returns.
     */
    @GET("/shopper_api/v100/orders/{orderUuid}/summary")
    @Headers("Content-Type: application/json")
    fun fetchOrderSummary(@Path("orderUuid") orderId: String,
                          callback: Callback<OrderResponse>)

    /**
     * Shares its request and response types with pickingAccepted, so only the endpoint
     * distinguishes the two calls.
     */
    @POST("/shopper_api/v100/shopper/orders/{orderUuid}/picking_ready_to_go")
    fun markPickingReadyToGo(@Path("orderUuid") orderUuid: String,
                             @Body orderRequest: OrderInstructionLocationRequest,
                             callback: Callback<PickingAcceptedDetails>)

    @Headers("Content-Type: application/json")
    @GET("/shopper_api/v100/shopper/orders/{orderUuid}")
    fun getOrder(@Path("orderUuid") orderUuid: String, callback: Callback<OrderDetailResponse>)

    @Headers("Content-Type: application/json")
    @POST("/shopper_api/v100/shopper/orders/{orderUuid}/picking_accepted")
    fun pickingAccepted(@Path("orderUuid") orderUuid: String,
                        @Body orderRequest: OrderInstructionLocationRequest,
                        callback: Callback<PickingAcceptedDetails>)

    /**
     * The orderId argument fills the {orderUuid} placeholder; the reply is a SimpleResponse rather
     * than order details.
     */
    @Headers("Content-Type: application/json")
    @POST("/shopper_api/v100/shopper/orders/{orderUuid}/reject")
    fun rejectOrder(@Path("orderUuid") orderId: String,
                    @Body orderRejectRequest: OrderRejectRequest,
                    callback: Callback<SimpleResponse>)

}
