package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.model.order.Order
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Use case for retrieving an order from the database.
 *
 *<br/>
 * [GetLocalOrderUseCase.Params] Parameters of the order to retrieve.
 * [Order] The current order of the user.
 *
 * @param orderRepository order repository to manage the order service request.
 */
class GetLocalOrderUseCase(
    private val orderRepository: OrderRepository
) : AsynchronousUseCase<Order, UserError, GetLocalOrderUseCase.Params>, CoroutineScope {

    /**
     * Class that represents the params needed by this use case to retrieve an order.
     */
    class Params(val orderId: String,  val orderType: OrderTypes)

    /**
     * A single job scopes every launch from this instance, so cancelling it cancels all
     * outstanding lookups.
     */
    private val coroutineJob = Job()
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    override fun execute(
        params: Params?,
        onSuccess: ((Order) -> Unit)?,
        onError: ((UserError) -> Unit)?
    ) {
        // The coroutine runs on the main dispatcher, so both callbacks are invoked on the main
        // thread.
        launch(coroutineContext) {
            try {

                // A null params throws inside the coroutine, so it is caught below and reported as
                // an error instead of crashing.
                val result = orderRepository.getLocalOrderResponseAsync(orderId = params!!.orderId, orderType = params.orderType)
                onSuccess?.invoke(Order.map(result.await()!!))
            } catch (e: Exception) {
                // No message is attached, so callers only learn that some exception occurred.
                onError?.invoke(UserError(UserError.Type.EXCEPTION))
            }
        }
    }
}
