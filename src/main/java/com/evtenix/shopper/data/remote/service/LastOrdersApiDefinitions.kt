/*
 * Retrofit interface for the shopper's recent orders: one call lists them all, the other fetches
 * one by UUID, and both use the same response type.
 */
package com.evtenix.shopper.data.remote.service

import com.evtenix.shopper.data.remote.response.LastOrderResponse

import retrofit.Callback
import retrofit.http.GET
import retrofit.http.Headers
import retrofit.http.Path

interface LastOrdersApiDefinitions {

    @Headers("Content-Type: application/json")
    @GET("/shopper_api/v100/last_orders")
    fun getLastOrders(callback: Callback<List<LastOrderResponse>>)

    @Headers("Content-Type: application/json")
    @GET("/shopper_api/v100/last_orders/{orderUuid}")
    fun getLastOrderDetail(@Path("orderUuid") orderUuid: String,
                           callback: Callback<LastOrderResponse>)
}
