/*
 * Reports through a callback whether any product of an order has hasAlternatives set to true. Call
 * with first to store the order id; calling execute before that throws, since orderId is lateinit.
 */
package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.logic.usecase.CompletableUseCase
import com.evtenix.shopper.logic.usecase.product.GetProductsByOrderId

class HasAlternativesToSendUseCase(
    private val getProductsByOrderId: GetProductsByOrderId
) : CompletableUseCase<Unit, Boolean> {

    private lateinit var orderId: String

    fun with(orderId: String): HasAlternativesToSendUseCase {
        this.orderId = orderId
        return this
    }

    override fun execute(params: Unit?, onComplete: (Boolean) -> Unit) {
        getProductsByOrderId.with(orderId).execute { productList ->
            val product = productList.find { it.hasAlternatives == true }
            // A null hasAlternatives counts as false, and an empty product list yields false.
            onComplete(product != null)
        }
    }
}
