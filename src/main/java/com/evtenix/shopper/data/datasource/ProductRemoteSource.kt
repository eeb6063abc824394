/*
 * Declares remote product operations for an order. getOrderProducts is a callback-based fetch of
 * the order's product list. searchProductByBarcode suspends and returns either a GenericFailure or
 * a SearchOrderProductResponse.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.android.entity.responses.SearchOrderProductResponse
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.datasource.remote.failure.GenericFailure
import com.evtenix.shopper.data.remote.response.OrderProductResponse

interface ProductRemoteSource {
    fun getOrderProducts(
        orderUuid: String,
        onSuccess: (orderProductList: List<OrderProductResponse>) -> Unit,
        onError: (UserError) -> Unit
    )

    suspend fun searchProductByBarcode(orderUuid: String, barcode: String): Either<GenericFailure, SearchOrderProductResponse>
}
