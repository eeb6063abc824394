/*
 * Declares the Retrofit 1 endpoints for an order's replacement alternatives. They read the
 * alternatives, submit a set of selections, update one alternative, post selections while picking
 * waits on customer confirmation, read the customer review status, and opt out with a reason.
 * Every method takes a Callback as its last parameter and returns nothing, so Retrofit runs each
 * request asynchronously and reports the outcome through that callback. The order uuid is placed
 * into each path.
 */
package com.evtenix.shopper.data.remote.service

import com.evtenix.shopper.data.remote.request.OrderReplacementAlternativeRequest
import com.evtenix.shopper.data.remote.request.OrderReplacementAlternativeSelectionsRequest
import com.evtenix.shopper.data.remote.request.ReasonRequest
import com.evtenix.shopper.data.remote.response.OrderReplacementAlternativeResponse
import com.evtenix.shopper.data.remote.response.OrderReplacementAlternativeSelectionsResponse
import com.evtenix.shopper.data.remote.response.checkout.CustomerReviewResponse

import kotlin.Unit

import retrofit.Callback
import retrofit.http.Body
import retrofit.http.GET
import retrofit.http.Headers
import retrofit.http.POST
import retrofit.http.PUT
import retrofit.http.Path

interface ProductAlternativesApiDefinitions {

    @Headers("Content-Type: application/json")
    @GET("/shopper_api/v100/shopper/orders/{order_uuid}/replacement_alternatives/")
    fun getReplacementAlternatives(
        @Path("order_uuid") orderUuid: String,
        callback: Callback<OrderReplacementAlternativeSelectionsResponse>
    )

    /**
     * Uses the same path as getReplacementAlternatives; only the HTTP method differs, and the same
     * selections response type comes back.
     */
    @Headers("Content-Type: application/json")
    @POST("/shopper_api/v100/shopper/orders/{order_uuid}/replacement_alternatives/")
    fun postReplacementAlternatives(
        @Path("order_uuid") orderUuid: String,
        @Body alternatives: OrderReplacementAlternativeSelectionsRequest,
        callback: Callback<OrderReplacementAlternativeSelectionsResponse>
    )

    /**
     * Targets one alternative within the order, so both the order uuid and the alternative id must
     * be given to fill the path.
     */
    @Headers("Content-Type: application/json")
    @PUT("/shopper_api/v100/shopper/orders/{order_uuid}/replacement_alternatives/alternative/{alternative_id}/")
    fun updateReplacementAlternative(
        @Path("order_uuid") orderUuid: String,
        @Path("alternative_id") alternativeId: String,
        @Body alternative: OrderReplacementAlternativeRequest,
        callback: Callback<OrderReplacementAlternativeResponse>
    )

    /**
     * Sends the same selections request type as postReplacementAlternatives, but to a different
     * order endpoint.
     */
    @Headers("Content-Type: application/json")
    @POST("/shopper_api/v100/shopper/orders/{order_uuid}/picking_waiting_customer_confirmation/")
    fun pikingWaitingCustomerConfirmation(
        @Path("order_uuid") orderUuid: String,
        @Body alternatives: OrderReplacementAlternativeSelectionsRequest,
        callback: Callback<OrderReplacementAlternativeSelectionsResponse>
    )

    /**
     * The result is read as a CustomerReviewResponse rather than as a selections type.
     */
    @GET("/shopper_api/v100/shopper/orders/{order_uuid}/replacement_alternatives/status/")
    fun getReplacementAlternativesStatus(
        @Path("order_uuid") orderUuid: String,
        callback: Callback<CustomerReviewResponse>
    )

    /**
     * The callback is typed to kotlin.Unit, so callers get no payload, only whether the request
     * succeeded or failed.
     */
    @Headers("Content-Type: application/json")
    @POST("/shopper_api/v100/shopper/orders/{order_uuid}/replacement_alternatives/opt-out/")
    fun skipCustomerAlternativeSelection(
        @Path("order_uuid") orderUuid: String,
        @Body reason: ReasonRequest,
        callback: Callback<Unit>
    )
}
