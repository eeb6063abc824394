/*
 * Retrofit interface that looks up the chat room for an order and a receiver; both values fill
 * path segments, and the ChatResponse is delivered asynchronously to the callback.
 */
package com.evtenix.shopper.data.remote.service

import com.evtenix.shopper.data.remote.response.ChatResponse

import retrofit.Callback
import retrofit.http.GET
import retrofit.http.Headers
import retrofit.http.Path

interface ChatApiDefinitions {

    @Headers("Content-Type: application/json")
    @GET("/shopper_api/v100/shopper/orders/{order_uuid}/chatrooms/{receiver}")
    fun getChatRoomId(@Path("order_uuid") orderUuid: String,
                      @Path("receiver") receiver: String,
                      callback: Callback<ChatResponse>)
}
