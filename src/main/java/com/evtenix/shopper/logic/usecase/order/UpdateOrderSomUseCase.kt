/*
 * Maps a Som to its response form and writes it to an order, returning true when the repository
 * reports a count above zero.
 */
package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.model.som.Som
import com.evtenix.shopper.logic.usecase.SynchronousUseCase

class UpdateOrderSomUseCase(private val orderRepository: OrderRepository) :
        SynchronousUseCase<Boolean, UpdateOrderSomUseCase.Params> {

    data class Params(val orderUuid: String, val som: Som)

    /**
     * params must not be null, because the !! throws before the repository is called.
     */
    override fun execute(params: Params?): Boolean {
        return orderRepository.updateOrderSom(
                params?.orderUuid!!,
                Som.Mapper.toResponse(params.som)
        ) > 0
    }
}
