package com.evtenix.shopper.logic.usecase.product

import com.evtenix.shopper.data.repository.ProductRepository
import com.evtenix.shopper.domain.reposiory.ProductAlternativesRepository
import com.evtenix.shopper.logic.usecase.CompletableUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Deletes one stored alternative and updates the alternatives info of its original product.
 * Call with() first.
 */
class DeleteAlternativeUseCase(
    private val alternativesRepository: ProductAlternativesRepository,
    private val productRepository: ProductRepository,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase
) : CompletableUseCase<Unit, Unit>, CoroutineScope {

    private val coroutineJob: CompletableJob = Job()
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    private var alternativeLocalId: Long = 0
    private var orderId: String = ""
    private var originalProductId: Long = 0

    fun with(alternativeLocalId: Long, orderId: String, originalProductId: Long): DeleteAlternativeUseCase {
        this.alternativeLocalId = alternativeLocalId
        this.orderId = orderId
        this.originalProductId = originalProductId
        return this
    }

    override fun execute(params: Unit?, onComplete: (Unit) -> Unit) {
        launch(coroutineContext) {
            alternativesRepository.deleteAlternative(alternativeLocalId)
            val orderUuid = getOrderUUIDUseCase.execute(orderId)!!
            val alternativesCount = alternativesRepository.getAlternativesCountOfOrderProduct(originalProductId, orderUuid)
            val orderProduct = productRepository.getOrderProductsAsync(orderId).await()
                .first { it.productDetails?.id == originalProductId }
            productRepository.updateAlternativesInfoOnProduct(
                orderId, orderProduct.localIdentifier!!, alternativesCount > 0, alternativesCount
            )
            onComplete(Unit)
        }
    }

    override fun cancel() {
        coroutineJob.cancel()
    }
}
