/*
 * Hands delivery details to the repository to save customer data, and the repository reports an
 * Int through onComplete.
 */
package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.android.entity.responses.order.DeliveryAcceptedDetails
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.usecase.CompletableUseCase

class SaveCustomerDataUseCase(private val orderRepository: OrderRepository) :
    CompletableUseCase<DeliveryAcceptedDetails, Int> {

    /**
     * Null params throws before the repository is called, so onComplete never runs.
     */
    override fun execute(params: DeliveryAcceptedDetails?, onComplete: ((Int) -> Unit)) =
        orderRepository.saveCustomerData(params!!, onComplete)
}
