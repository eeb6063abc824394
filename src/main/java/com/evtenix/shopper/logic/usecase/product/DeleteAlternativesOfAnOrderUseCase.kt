/*
 * Deletes every stored alternative of one order on a coroutine, then reports completion through
 * the callback.
 */
package com.evtenix.shopper.logic.usecase.product

import com.evtenix.shopper.domain.reposiory.ProductAlternativesRepository
import com.evtenix.shopper.logic.usecase.CompletableUseCase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeleteAlternativesOfAnOrderUseCase(
    private val alternativesRepository: ProductAlternativesRepository
): CompletableUseCase<DeleteAlternativesOfAnOrderUseCase.Params, Unit>, CoroutineScope {

    /**
     * One job parents every launch, so cancel() stops any pending deletion and makes later
     * launches on this instance cancel at once.
     */
    private val coroutineJob: CompletableJob = Job()
    /**
     * Coroutines start on the main dispatcher, so onComplete runs there too.
     */
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    class Params(val orderUuid: String)

    override fun execute(params: Params?, onComplete: (Unit) -> Unit) {
        launch(coroutineContext) {
            // With null params nothing is deleted and onComplete is never called.
            params?.let {
                alternativesRepository.deleteAlternativesOfAnOrder(it.orderUuid)
                onComplete(Unit)
            }
        }
    }

    override fun cancel() {
        coroutineJob.cancel()
    }

    fun with(): DeleteAlternativesOfAnOrderUseCase {
        return this
    }
}
