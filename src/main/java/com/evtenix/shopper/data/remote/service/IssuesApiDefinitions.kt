/*
 * Retrofit interface that lists the issue categories for an order; the JSON array becomes a list
 * of CategoryResponse passed to the callback.
 */
package com.evtenix.shopper.data.remote.service

import com.evtenix.shopper.data.remote.response.issue.CategoryResponse

import retrofit.Callback
import retrofit.http.GET
import retrofit.http.Headers
import retrofit.http.Path

interface IssuesApiDefinitions {

    @Headers("Content-Type: application/json")
    @GET("/shopper_api/v100/shopper/orders/{uuid}/issues/")
    fun getIssues(@Path("uuid") orderUuid: String, callback: Callback<List<CategoryResponse>>)

}
