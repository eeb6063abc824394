/*
 * Synchronously asks the repository to log an order's products with a cause string, and returns
 * nothing.
 */
package com.evtenix.shopper.logic.usecase.product

import com.evtenix.shopper.data.repository.ProductRepository
import com.evtenix.shopper.logic.usecase.SynchronousUseCase

class LogProductsUseCase(private val productRepository: ProductRepository): SynchronousUseCase<Unit, LogProductsUseCase.Params> {
    class Params(val orderId: String, val cause: String)

    override fun execute(params: Params?) {
        /**
         * A null params throws NullPointerException before the repository is reached.
         */
        productRepository.logProducts(params?.orderId!!, params.cause)
    }

}
