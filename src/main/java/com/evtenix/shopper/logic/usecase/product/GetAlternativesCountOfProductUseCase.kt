/*
 * Counts the stored alternatives of one order product. with() stores the product ID and order ID
 * in fields. execute then launches a coroutine on the Main dispatcher that turns the order ID into
 * a UUID through GetOrderUUIDUseCase and passes the repository's count for that UUID and product
 * to onComplete.
 */
package com.evtenix.shopper.logic.usecase.product

import com.evtenix.shopper.domain.reposiory.ProductAlternativesRepository
import com.evtenix.shopper.logic.usecase.CompletableUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class GetAlternativesCountOfProductUseCase(
        private val repository: ProductAlternativesRepository,
        private val getOrderUUIDUseCase: GetOrderUUIDUseCase
) : CompletableUseCase<Unit, Int>, CoroutineScope {
    private val coroutineJob = Job()
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    private var originalProductId: Long = 0
    private var orderId: String = ""

    override fun execute(params: Unit?, onComplete: (Int) -> Unit) {
        launch(coroutineContext) {
            repository.run {
                // Reports no alternatives if no UUID is found for orderId (the lookup throws then).
                val orderUuid = runCatching { getOrderUUIDUseCase.execute(orderId) }.getOrNull()
                // Returning from launch here means the repository is never queried for this call.
                if (orderUuid == null) {
                    onComplete.invoke(0)
                    return@launch
                }
                onComplete.invoke(getAlternativesCountOfOrderProduct(originalProductId, orderUuid))
            }
        }
    }

    override fun cancel() {
        // Because the Job stays cancelled, any later execute on this same instance launches into a
        // cancelled scope and its body does not run.
        coroutineJob.cancel()
    }

    fun with(productId: Long,
             orderId: String): GetAlternativesCountOfProductUseCase {
        this.originalProductId = productId
        this.orderId = orderId
        return this
    }
}
