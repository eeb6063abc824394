/*
 * Fetches an order's hand-off status on the IO dispatcher and reports it through callbacks,
 * mapping a successful repository response to an OrderHandOff and forwarding errors unchanged.
 */
package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.model.order.OrderHandOff
import com.evtenix.shopper.logic.usecase.SuspendableUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class FetchHandOffStatusUseCase(
    private val orderRepository: OrderRepository,
    private val parentJob: Job = Job()
) :
    SuspendableUseCase<OrderHandOff, UserError, FetchHandOffStatusUseCase.Params> {

    data class Params(val orderUuid: String)

    override suspend fun execute(
        params: Params?,
        onSuccess: (OrderHandOff) -> Unit,
        onError: (UserError) -> Unit
    ) {
        /**
         * Running under parentJob lets a caller cancel a pending fetch by cancelling the injected
         * job.
         */
        withContext(parentJob + Dispatchers.IO) {
            orderRepository.fetchHandOffStatus(
                params!!.orderUuid,
                onSuccess = { handOffStatusResponse -> onSuccess.invoke(handOffStatusResponse!!.toOrderHandOff()) },
                onError = { it -> onError.invoke(it) }
            )
        }
    }

}
