/*
 * Loads a single product alternative by id in a coroutine on the main dispatcher and maps the
 * repository entity to ProductAlternative for onComplete. cancel() stops the job.
 */
package com.evtenix.shopper.logic.usecase.product

import com.evtenix.shopper.domain.reposiory.ProductAlternativesRepository
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternative
import com.evtenix.shopper.logic.usecase.CompletableUseCase
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class GetProductAlternativeUseCase(
    private val repository: ProductAlternativesRepository
) : CompletableUseCase<Long, ProductAlternative>, CoroutineScope {

    private val coroutineJob: CompletableJob = Job()

    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    override fun execute(
        params: Long?,
        onComplete: (ProductAlternative) -> Unit
    ) {
        launch {
            // If getAlternative returns null, onComplete is never called, so callers get no result
            // at all. A null params throws inside the coroutine, not in the caller.
            repository.getAlternative(params!!)?.let {
                ProductAlternative.Mapper.map(it)
            }?.let {
                onComplete(it)
            }
        }
    }

    override fun cancel() {
        coroutineJob.cancel()
    }
}
