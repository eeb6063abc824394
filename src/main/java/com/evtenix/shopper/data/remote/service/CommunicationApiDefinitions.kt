/*
 * Retrofit interface for calls around an order: it lists the order's call history and requests a
 * conference call, both asynchronously.
 */
package com.evtenix.shopper.data.remote.service

import com.evtenix.shopper.android.entity.responses.SimpleResponse
import com.evtenix.shopper.android.network.requests.ConferenceRequest
import com.evtenix.shopper.data.remote.response.callhistory.CallHistoryResponse

import retrofit.Callback
import retrofit.http.Body
import retrofit.http.GET
import retrofit.http.Headers
import retrofit.http.POST
import retrofit.http.Path

interface CommunicationApiDefinitions {

    @Headers("Content-Type: application/json")
    @GET("/shopper_api/v100/shopper/orders/{orderUuId}/calls/")
    fun getOrderCalls(@Path("orderUuId") orderUuId: String,
                      callback: Callback<List<CallHistoryResponse>>)

    @POST("/shopper_api/v100/shopper/conference")
    fun requestCall(@Body conferenceRequest: ConferenceRequest,
                    callback: Callback<SimpleResponse>)

}
