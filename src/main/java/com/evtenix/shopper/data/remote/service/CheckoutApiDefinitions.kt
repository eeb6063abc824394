/*
 * Retrofit interface for an order's checkout: it fetches the checkout definition, posts the
 * pre-checkout request and reads the replace suggestions before checkout. Each call is
 * asynchronous and takes the order identifier as a path segment, but the placeholder name differs
 * per endpoint.
 */
package com.evtenix.shopper.data.remote.service

import com.evtenix.shopper.android.entity.requests.StartCheckoutRequest
import com.evtenix.shopper.android.entity.responses.ShopperCheckoutWrapperResponse
import com.evtenix.shopper.data.remote.response.ShopperCheckoutDefinitionResponse
import com.evtenix.shopper.data.remote.response.checkout.CustomerReviewResponse

import retrofit.Callback
import retrofit.http.Body
import retrofit.http.GET
import retrofit.http.Headers
import retrofit.http.POST
import retrofit.http.Path

interface CheckoutApiDefinitions {

    @GET("/shopper_api/v100/shopper/orders/{orderUuid}/checkout_definition")
    @Headers(value = ["Content-Type: application/json"])
    fun getShopperCheckoutDefinition(@Path("orderUuid") orderUuid: String,
                                     callback: Callback<ShopperCheckoutDefinitionResponse>)

    @POST("/shopper_api/v100/shopper/orders/{order_external_id}/pre_checkout")
    fun startCheckout(@Path("order_external_id") orderUuid: String,
                      @Body startCheckoutRequest: StartCheckoutRequest,
                      callback: Callback<ShopperCheckoutWrapperResponse>)

    @GET("/shopper_api/v100/shopper/orders/{uuid}/suggestions_pre_checkout/")
    fun finishSetReplaceSuggestions(@Path("uuid") orderUuid: String,
                                    callback: Callback<CustomerReviewResponse>)
}
