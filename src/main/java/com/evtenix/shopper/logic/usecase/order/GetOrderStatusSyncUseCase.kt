/*
 * Synchronously reads an order's status for the given key; a null key throws NullPointerException,
 * while a null status passes through unchanged.
 */
package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.usecase.SynchronousUseCase

open class GetOrderStatusSyncUseCase(private val orderRepository: OrderRepository) :
        SynchronousUseCase<OrderStatuses?, String> {
    override fun execute(params: String?): OrderStatuses? = orderRepository.getOrderStatusSync(params!!)
}
