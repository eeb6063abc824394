/*
 * Fetches the products of one order from the product repository and maps the response into Product
 * models, reporting through optional callbacks. Repository errors are passed on to onError
 * unchanged.
 */
package com.evtenix.shopper.android.domain.usecase

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.repository.ProductRepository
import com.evtenix.shopper.logic.model.product.Product
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase

open class GetOrderProductsUseCase(private val repository: ProductRepository) :
        AsynchronousUseCase<List<Product>, UserError, String> {

    override fun execute(
            params: String?,
            onSuccess: ((List<Product>) -> Unit)?,
            onError: ((UserError) -> Unit)?
    ) {
        // The string params is the order id, and a null value short-circuits to an EXCEPTION-type
        // error without any repository call.
        if (params != null) {
            repository.getOrderProducts(params, { orderProductsResponse ->
                onSuccess?.invoke(Product.Mapper.mapAll(orderProductsResponse))
            }, { error ->
                onError?.invoke(error)
            })
        } else {
            onError?.invoke(UserError(UserError.Type.EXCEPTION, "Null orderUuid pass as params"))
        }
    }
}
