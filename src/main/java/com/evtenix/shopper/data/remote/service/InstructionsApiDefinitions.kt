/*
 * Retrofit interface that fetches an order's instructions by UUID, delivering an
 * InstructionsWrapper to the callback without blocking the caller.
 */
package com.evtenix.shopper.data.remote.service

import com.evtenix.shopper.android.entity.responses.InstructionsWrapper

import retrofit.Callback
import retrofit.http.GET
import retrofit.http.Headers
import retrofit.http.Path

interface InstructionsApiDefinitions {


    @Headers("Content-Type: application/json")
    @GET("/shopper_api/v100/shopper/orders/{orderUUID}/instructions")
    fun getOrderInstructions(@Path("orderUUID") orderUUID: String,
                             callback: Callback<InstructionsWrapper>)

}
