/*
 * Loads an order summary from the repository and maps it to an Order, reporting through optional
 * callbacks that are skipped when null.
 */
package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.model.order.Order
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase

class FetchOrderSummaryUseCase(
    val orderRepository: OrderRepository
) : AsynchronousUseCase<Order, UserError, FetchOrderSummaryUseCase.Params> {

    data class Params(val orderId: String)

    override fun execute(
        params: Params?,
        onSuccess: ((Order) -> Unit)?,
        onError: ((UserError) -> Unit)?
    ) {
        /**
         * A null params becomes an EXCEPTION-type UserError instead of a repository call, so a
         * missing id is reported through onError rather than thrown.
         */
        if (params != null) {
            orderRepository.fetchOrderSummary(
                params.orderId,
                onSuccess = { response -> onSuccess?.invoke(Order.map(response!!)) },
                onError = { error -> onError?.invoke(error) }
            )
        } else {
            onError?.invoke(UserError(UserError.Type.EXCEPTION, "Null orderUuid pass as params"))
        }
    }

}
