/*
 * Retrofit 1 endpoints about the current shopper: profile, a Firebase token, status updates,
 * tagging the last order, issues, payment methods and referral data. No method takes a shopper id,
 * and most paths point at shopper/me. Each call is asynchronous and completes through its
 * Callback.
 */
package com.evtenix.shopper.data.remote.service

import com.evtenix.shopper.android.entity.responses.SimpleResponse
import com.evtenix.shopper.android.network.responses.FirebaseToken
import com.evtenix.shopper.data.remote.request.ShopperStatusRequest
import com.evtenix.shopper.data.remote.request.TagLastOrderRequest
import com.evtenix.shopper.data.remote.response.ShopperIssuesResponse
import com.evtenix.shopper.data.remote.response.ShopperPaymentMethodResponse
import com.evtenix.shopper.data.remote.response.ShopperReferralResponse
import com.evtenix.shopper.data.remote.response.ShopperResponse

import retrofit.Callback
import retrofit.http.Body
import retrofit.http.GET
import retrofit.http.Headers
import retrofit.http.POST
import retrofit.http.PUT

interface ShopperApiDefinitions {

    @Headers("Content-Type: application/json")
    @GET("/shopper_api/v100/shopper/me")
    fun getShopperInformation(
        callback: Callback<ShopperResponse>
    )

    /**
     * The query string v=3 is fixed in the relative URL, so every request sends it and callers
     * cannot change it.
     */
    @GET("/shopper_api/v100/shopper/firebase_token?v=3")
    fun getFirebaseToken(
        callback: Callback<FirebaseToken>
    )

    /**
     * A PUT to update_info that carries the status request as the JSON body; the reply is read as
     * a SimpleResponse.
     */
    @Headers("Content-Type: application/json")
    @PUT("/shopper_api/v100/shopper/me/update_info")
    fun updateShopperStatus(
        @Body shopperStatusRequest: ShopperStatusRequest,
        callback: Callback<SimpleResponse>
    )

    /**
     * The TagLastOrderRequest body is posted to the autoassign_orders path.
     */
    @Headers("Content-Type: application/json")
    @POST("/shopper_api/v100/shopper/me/autoassign_orders")
    fun tagLastOrder(
        @Body tagLastOrderRequest: TagLastOrderRequest,
        callback: Callback<SimpleResponse>
    )

    /**
     * This and the next two methods are GETs that take nothing beyond the callback.
     */
    @Headers("Content-Type: application/json")
    @GET("/shopper_api/v100/shopper/me/issues")
    fun getShopperIssues(
        callback: Callback<ShopperIssuesResponse>
    )

    @Headers("Content-Type: application/json")
    @GET("/shopper_api/v100/shopper/me/payment_methods")
    fun getShopperPaymentsMethods(
        callback: Callback<ShopperPaymentMethodResponse>
    )

    @Headers("Content-Type: application/json")
    @GET("/shopper_api/v100/shopper/me/referral")
    fun getShopperReferral(
        callback: Callback<ShopperReferralResponse>
    )
}
