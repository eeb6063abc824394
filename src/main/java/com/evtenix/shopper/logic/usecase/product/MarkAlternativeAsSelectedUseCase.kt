/*
 * Marks one product alternative as the shopper's choice by first clearing the selection among
 * alternatives for the same order and original product, then saving this alternative with its
 * selected flag set. with() must run before execute(), which reads its lateinit fields. Work runs
 * on the main dispatcher under one job that cancel() stops.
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

class MarkAlternativeAsSelectedUseCase(
    private val repository: ProductAlternativesRepository,
    private val deselectAlternativesOfOrderUseCase: DeselectAlternativesOfOrderUseCase
) : CompletableUseCase<Unit, Boolean>, CoroutineScope {
    private lateinit var productAlternative: ProductAlternative
    private lateinit var orderUuid: String
    private val coroutineJob: CompletableJob = Job()
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main


    override fun execute(
        params: Unit?,
        onComplete: (result: Boolean) -> Unit
    ) {
        // Throws if the alternative lacks an original product id, which scopes the deselection.
        val originalProductId = productAlternative.originalProductId!!
        deselectAlternativesOfOrderUseCase
            .with(orderUuid, originalProductId)
            .execute(
                onComplete = {
                    launch {
                        val entity = mapFromProductAlternativeToEntity(productAlternative)
                        entity.shopperSelected = true
                        repository.updateAlternatives(listOf(entity))
                        onComplete(true)
                    }
                }
            )
    }

    override fun cancel() {
        // A cancelled job also cancels later launches, so this instance will not save again.
        coroutineJob.cancel()
    }

    fun with(productAlternative: ProductAlternative, orderUuid: String): MarkAlternativeAsSelectedUseCase {
        this.productAlternative = productAlternative
        this.orderUuid = orderUuid
        return this
    }
}
