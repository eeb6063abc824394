/*
 * Writes one product alternative to local storage. with() stores the alternative, and execute()
 * maps it to an entity inside a main-dispatcher coroutine, then reports whether the repository's
 * returned count is above zero. cancel() cancels the job behind every launch.
 */
package com.evtenix.shopper.logic.usecase.product

import com.evtenix.shopper.domain.reposiory.ProductAlternativesRepository
import com.evtenix.shopper.logic.common.mapFromProductAlternativeToEntity
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternative
import com.evtenix.shopper.logic.usecase.CompletableUseCase
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class UpdateProductAlternativeInLocalUseCase(
    private val repository: ProductAlternativesRepository
) : CompletableUseCase<Unit, Boolean>,
    CoroutineScope {

    /**
     * Parent of every coroutine this use case launches; once cancelled it stays cancelled, so
     * later execute calls do no work.
     */
    private val coroutineJob: CompletableJob = Job()
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    private lateinit var alternative: ProductAlternative

    /**
     * Must run before execute, or reading the lateinit field inside the coroutine throws; returns
     * this so the two calls chain.
     */
    fun with(alternative: ProductAlternative): UpdateProductAlternativeInLocalUseCase {
        this.alternative = alternative

        return this
    }

    override fun execute(params: Unit?, onComplete: (Boolean) -> Unit) {
        launch(coroutineContext) {
            // The update always gets a one-element list; a returned count of 1 gives true and 0
            // gives false, and params is ignored.
            onComplete(
                repository.updateAlternatives(
                    listOf(mapFromProductAlternativeToEntity(alternative))
                ) > 0
            )
        }
    }

    override fun cancel() {
        coroutineJob.cancel()
    }
}
