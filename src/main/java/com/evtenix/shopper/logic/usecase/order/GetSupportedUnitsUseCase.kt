package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.usecase.CompletableUseCase

class GetSupportedUnitsUseCase(val orderRepository: OrderRepository) :
    CompletableUseCase<String, List<SupportedUnitResponse>> {

    /**
     * The params value is non-null; the !! throws NullPointerException on null.
     */
    override fun execute(
        params: String?,
        onComplete: (List<SupportedUnitResponse>) -> Unit
    ) {
        // The repository's list is forwarded to onComplete; a missing list arrives as empty.
        orderRepository.getSupportedUnits(params!!) {
            onComplete(it.orEmpty())
        }
    }
}
