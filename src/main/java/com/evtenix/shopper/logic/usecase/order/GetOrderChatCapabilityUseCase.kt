/*
 * Reports through onSuccess whether the order's chat capabilities allow chatting with the
 * customer, falling back to false when the capabilities or the flag are null. Any exception,
 * including one from a null params, reaches onError as a generic Throwable.
 */
package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.model.order.Capabilities
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase

class GetOrderChatCapabilityUseCase (
        private val orderRepository: OrderRepository
) : AsynchronousUseCase<Boolean, Throwable, GetOrderChatCapabilityUseCase.Params> {
    override fun execute(params: Params?, onSuccess: ((Boolean) -> Unit)?, onError: ((Throwable) -> Unit)?) {
        try{
            val capabilities = Capabilities.map(orderRepository.getOrderChatCapability(params!!.orderUuid))
            capabilities?.canChatCustomer?.let {
                // invoke returns Unit, so the result is non-null exactly when onSuccess was given;
                // the flag has then been delivered and the false fallback is skipped.
                if (onSuccess?.invoke(it) != null) {
                    return
                }
            }
            onSuccess?.invoke(false)
        } catch (e: Exception) {
            onError?.invoke(Throwable("Error getting chat capability from order"))
        }
    }

    data class Params(
            val orderUuid: String
    )
}
