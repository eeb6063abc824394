/*
 * Retrofit interface that posts the app's capability list for one order, serializing
 * AppCapabilities as the JSON body; the response is typed as Unit.
 */
package com.evtenix.shopper.data.remote.service

import retrofit.Callback
import retrofit.http.Body
import retrofit.http.POST
import retrofit.http.Path

interface ApplicationApiDefinitions {

    @POST("/shopper_api/v100/shopper/orders/{order_uuid}/app_capabilities/")
    fun sendAppCapabilities(@Path("order_uuid") orderUuid: String,
                            @Body capabilities: AppCapabilities,
                            callback: Callback<Unit>)
}
