/*
 * Suspends while the repository fetches accept-order details for an order id and order type, then
 * converts the response with AcceptOrderInformation.from into a nullable result.
 */
package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.model.order.AcceptOrderInformation
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class GetAcceptOrderInformationUseCase(private val repository: OrderRepository) :
        SuspendableResultUseCase<AcceptOrderInformation?, GetAcceptOrderInformationUseCase.Params> {

    data class Params(val orderId: String, val orderType: OrderTypes)

    override suspend fun execute(params: Params?): AcceptOrderInformation? {
        /**
         * params must be non-null; the !! throws otherwise.
         */
        val response = repository.getAcceptOrderInformation(params!!.orderId, params.orderType)
        return AcceptOrderInformation.from(response)
    }
}
