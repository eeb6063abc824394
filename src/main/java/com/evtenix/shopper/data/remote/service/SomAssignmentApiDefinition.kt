/*
 * A single Retrofit 1 endpoint POSTs an assign_som request for an order and returns the
 * SomResponse through a callback.
 */
package com.evtenix.shopper.data.remote.service

import com.evtenix.shopper.data.remote.response.SomResponse

import retrofit.Callback
import retrofit.http.Body
import retrofit.http.POST
import retrofit.http.Path

interface SomAssignmentApiDefinition {

    /**
     * Kotlin callers may leave out body, and then the default is passed to Retrofit as the body.
     * Because callback comes after a defaulted parameter, a caller that leaves out body must pass
     * callback by name.
     */
    @POST("/shopper_api/v100/shopper/orders/{order_uuid}/assign_som/")
    fun requestSom(
        @Path("order_uuid") orderUuid: String,
        @Body body: String = "",
        callback: Callback<SomResponse>
    )

}
