/*
 * Writes one order product for an order through the repository, passing both the order id and
 * uuid, then reports completion to the callback.
 */
package com.evtenix.shopper.logic.usecase.product

import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.data.repository.ProductRepository
import com.evtenix.shopper.logic.usecase.CompletableUseCase

@Deprecated("Use InsertOrUpdateOrderItemUseCase.kt")
class InsertOrUpdateOrderProductUseCase(
        private val productRepository: ProductRepository
): CompletableUseCase<InsertOrUpdateOrderProductUseCase.Params, Any?> {

    data class Params(
            val orderId: String,
            val orderUuid: String,
            val orderProduct: OrderProduct
    )

    override fun execute(params: Params?, onComplete: (Any?) -> Unit) {
        /**
         * Null params throws NullPointerException here. The callback always receives null, so it
         * only signals that the repository's callback has fired.
         */
        productRepository.insertUpdateOrderProduct(params?.orderId!!, params.orderUuid, params.orderProduct) {
            onComplete.invoke(null)
        }
    }

}
