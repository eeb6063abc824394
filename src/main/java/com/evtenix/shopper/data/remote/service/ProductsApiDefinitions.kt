/*
 * Retrofit 1 endpoints for an order's products: one lists every product of the order and the other
 * looks a product up by barcode, and both answer through a callback.
 */
package com.evtenix.shopper.data.remote.service

import com.evtenix.shopper.android.entity.responses.SearchOrderProductResponse
import com.evtenix.shopper.data.remote.response.OrderProductResponse

import retrofit.Callback
import retrofit.http.GET
import retrofit.http.Headers
import retrofit.http.Path
import retrofit.http.Query

interface ProductsApiDefinitions {

    @Headers("Content-Type: application/json")
    @GET("/shopper_api/v100/shopper/orders/{uuid}/products")
    fun getOrderProducts(
        @Path("uuid") orderUuid: String,
        callback: Callback<List<OrderProductResponse>>
    )

    /**
     * The barcode goes into the query string as the barcode parameter, while the order uuid fills
     * the path.
     */
    @GET("/shopper_api/v100/shopper/orders/{orderUuid}/products/search/")
    fun searchProductByBarcode(
        @Path("orderUuid") orderUuid: String,
        @Query("barcode") barcode: String,
        callback: Callback<SearchOrderProductResponse>
    )
}
