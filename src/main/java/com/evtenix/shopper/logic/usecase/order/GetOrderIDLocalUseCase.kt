/*
 * Synchronously returns the order ID stored for the given key; a null key or missing ID throws
 * NullPointerException.
 */
package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.usecase.SynchronousUseCase

open class GetOrderIDLocalUseCase(private val orderRepository: OrderRepository) :
    SynchronousUseCase<String, String> {
    override fun execute(params: String?): String = orderRepository.getOrderId(params!!)!!
}
