/*
 * Marks every stored alternative of one order product as not selected by the shopper. with() must
 * be called first to set the order UUID and product ID held in fields. execute then runs a
 * coroutine on the Main dispatcher that loads those alternatives, sets shopperSelected to false on
 * each, writes them back and reports true.
 */
package com.evtenix.shopper.logic.usecase.product

import com.evtenix.shopper.domain.reposiory.ProductAlternativesRepository
import com.evtenix.shopper.logic.usecase.CompletableUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class DeselectAlternativesOfOrderUseCase(
        private val repository: ProductAlternativesRepository
) : CompletableUseCase<Unit, Boolean>, CoroutineScope {
    private val coroutineJob = Job()
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    /**
     * Reading this before with() has set it throws UninitializedPropertyAccessException inside the
     * coroutine.
     */
    private lateinit var orderUuid: String
    private var originalProductId: Long = 0

    override fun execute(params: Unit?, onComplete: (Boolean) -> Unit) {
        launch(coroutineContext) {
            repository.run {
                val alternatives = getAlternativesOfOrderProduct(originalProductId, orderUuid)
                alternatives.forEach { it.shopperSelected = false }
                updateAlternatives(alternatives)

                onComplete.invoke(true)
            }
        }
    }

    override fun cancel() {
        coroutineJob.cancel()
    }

    fun with(orderUuid: String, originalProductId: Long): DeselectAlternativesOfOrderUseCase {
        this.originalProductId = originalProductId
        this.orderUuid = orderUuid
        return this
    }
}
