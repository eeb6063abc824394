/*
 * Looks up an order's status through the repository and hands it, possibly null, to onComplete.
 * Call with() before execute(), because execute ignores params and reads orderUuid, which throws
 * while unset.
 */
package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.usecase.CompletableUseCase

class GetOrderStatusUseCase(val orderRepository: OrderRepository) :
    CompletableUseCase<Unit, OrderStatuses?> {

    private lateinit var orderUuid: String

    fun with(orderUuid: String): GetOrderStatusUseCase {
        this.orderUuid = orderUuid
        return this
    }

    override fun execute(params: Unit?, onComplete: (OrderStatuses?) -> Unit) {
        orderRepository.getOrderStatus(orderUuid) {
            onComplete(it)
        }
    }
}
