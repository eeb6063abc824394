/*
 * Fetches an order's capabilities, saves them through OrderRepository, and only then maps them and
 * delivers them to onSuccess. with() must set orderUuid before execute() runs. A fetch failure
 * goes to onError.
 */
package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.model.order.Capabilities
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase

class UpdateOrderCapabilitiesUseCase(
    val orderRepository: OrderRepository
) : AsynchronousUseCase<Capabilities?, UserError, Unit> {

    private lateinit var orderUuid: String

    fun with(orderUuid: String): UpdateOrderCapabilitiesUseCase {
        this.orderUuid = orderUuid

        return this
    }

    override fun execute(
        params: Unit?,
        onSuccess: ((Capabilities?) -> Unit)?,
        onError: ((UserError) -> Unit)?
    ) {
        // The update is nested inside the fetch success callback, so onSuccess fires only after
        // the saved response has been written.
        orderRepository.fetchOrderCapabilities(
            orderUuid,
            { capabilitiesResponse ->
                orderRepository.updateCapabilities(orderUuid, capabilitiesResponse!!) {
                    // Mapping uses the same response object that was just saved, so the delivered
                    // Capabilities match what was stored.
                    val capabilities = Capabilities.map(capabilitiesResponse)
                    onSuccess?.invoke(capabilities)
                }
            },
            { onError?.invoke(it) }
        )
    }
}
