/*
 * Looks up a customer's name for an order uuid through the repository; a null uuid throws before
 * the lookup.
 */
package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.usecase.SynchronousUseCase

open class GetCustomerNamebyOrderUuidUseCase(private val orderRepository: OrderRepository) :
    SynchronousUseCase<String?, String> {

    override fun execute(params: String?): String? {
        return orderRepository.getCustomerName(params!!)
    }

}
