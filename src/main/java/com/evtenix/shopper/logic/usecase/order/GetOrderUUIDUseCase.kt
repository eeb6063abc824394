/*
 * Resolves an order uuid synchronously through the repository from the string passed as params.
 */
package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.usecase.SynchronousUseCase
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

open class GetOrderUUIDUseCase(private val orderRepository: OrderRepository) : CoroutineScope,
    SynchronousUseCase<String, String> {
    private val coroutineJob: CompletableJob = Job()
    /**
     * Coroutines launched in this scope run on the main dispatcher as children of coroutineJob.
     */
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    override fun execute(params: String?): String {
        // A null params or a null repository result throws NullPointerException at the !!
        // operators.
        return orderRepository.getOrderUuid(params!!)!!
    }
}
