/*
 * Marks one product in an order as refunded through the repository. The work runs in a coroutine
 * on the main dispatcher, and the callback fires when it is done.
 */
package com.evtenix.shopper.logic.usecase.product

import com.evtenix.shopper.data.repository.ProductRepository
import com.evtenix.shopper.logic.usecase.CompletableUseCase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MarkProductAsRefundedUseCase(
        private val productRepository: ProductRepository) : CompletableUseCase<MarkProductAsRefundedUseCase.Params, Unit>, CoroutineScope {

    private val coroutineJob: CompletableJob = Job()
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    /**
     * `onComplete` is called only after the repository call returns, on the main dispatcher.
     */
    override fun execute(params: Params?, onComplete: (Unit) -> Unit) {
        launch(coroutineContext) {
            // A null `params` throws here, inside the coroutine, so `onComplete` is not reached.
            productRepository.markProductAsRefunded(params!!.orderId, params.productId)
            onComplete(Unit)
        }
    }

    /**
     * After the job is cancelled, any later `execute` starts its coroutine already cancelled.
     */
    override fun cancel() {
        coroutineJob.cancel()
    }

    data class Params(
            val orderId: String,
            val productId: String)

}
