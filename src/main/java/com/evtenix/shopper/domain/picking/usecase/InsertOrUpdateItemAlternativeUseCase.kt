/*
 * Saves an alternative product chosen for an order line, either as a new row or as an update to a
 * matching stored one. Callers set the order and alternative through with() and then call execute,
 * because those lateinit fields are read only inside the launched coroutine. The coroutine runs on
 * the Main dispatcher and first loads the stored alternatives for the original product and order.
 * It matches them against the new alternative by product-details id. With no match, it inserts a
 * new row under a generated id; otherwise it copies the quantities and price onto the first match
 * and updates it. The outcome goes to onComplete.
 */
package com.evtenix.shopper.domain.picking.usecase

import com.evtenix.shopper.android.enums.Requester
import com.evtenix.shopper.commons.Utils
import com.evtenix.shopper.data.local.database.ProductAlternativeEntity
import com.evtenix.shopper.domain.reposiory.ProductAlternativesRepository
import com.evtenix.shopper.logic.common.mapFromProductAlternativeToEntity
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternative
import com.evtenix.shopper.logic.usecase.CompletableUseCase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class InsertOrUpdateItemAlternativeUseCase(
    private val repository: ProductAlternativesRepository
) : CompletableUseCase<Unit, Boolean>, CoroutineScope {

    /**
     * Under a SupervisorJob, one failed launch does not cancel the scope, so later executions
     * still run. After cancel(), new launches are cancelled at once and never report.
     */
    private val coroutineJob: CompletableJob = SupervisorJob()
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    /**
     * If execute runs before with(), reading these fields throws inside the coroutine, and the
     * exception handler reports false.
     */
    private lateinit var orderUuid: String
    private lateinit var alternative: ProductAlternative

    /**
     * Each call overwrites the shared fields that any later execute will read.
     */
    fun with(orderUuid: String, alternative: ProductAlternative): InsertOrUpdateItemAlternativeUseCase {
        this.orderUuid = orderUuid
        this.alternative = alternative
        return this
    }

    override fun execute(parameters: Unit?, onComplete: (Boolean) -> Unit) {
        // Any exception reaches this handler and reports false, including the !! checks on
        // originalProductId and productDetails.
        launch(coroutineContext + CoroutineExceptionHandler { _, _ -> onComplete(false) }) {
            val originalProductId = alternative.originalProductId!!
            val alternatives = repository.getAlternativesOfOrderProduct(
                originalProductId,
                orderUuid
            )
            val previousAlternativesAdded = getPreviouslyAddedAlternatives(alternatives)
            if (previousAlternativesAdded.isEmpty()) {
                // A missing requester falls back to the SHOPPER enum name.
                val requester = alternative.requester ?: Requester.SHOPPER.name
                val name = alternative.productDetails!!.name
                val productId = originalProductId.toString()
                val alternativeId = Utils.generateAlternativeId(
                    orderUuid, productId,
                    name,
                    requester
                )
                // The generated id is written onto the caller's alternative object before it is
                // mapped to an entity.
                alternative.alternativeId = alternativeId
                insertAlternative(alternative)
            } else {
                // Only the first match is updated; any other matches stay as they were.
                val previousAlternative = previousAlternativesAdded[0]
                previousAlternative.quantity = alternative.quantity
                previousAlternative.userQuantity = alternative.userQuantity
                // Without a price response, the stored currency and value are kept.
                alternative.shopperPriceAmountResponse?.let { amount ->
                    previousAlternative.shopperPriceAmountCurrency = amount.currencyCode
                    previousAlternative.shopperPriceAmountValue = amount.value
                }

                updateAlternative(previousAlternative)
            }
            // Reports true when the coroutine finishes; a failure reports false through the
            // exception handler.
            onComplete(true)
        }
    }

    /**
     * This compares against the alternative field set by with(), not against a parameter.
     */
    private fun getPreviouslyAddedAlternatives(alternatives: List<ProductAlternativeEntity>) =
        alternatives.filter { it.productDetailsId == alternative.productDetails!!.id }

    private suspend fun insertAlternative(alternative: ProductAlternative) {
        repository.insertAlternative(mapFromProductAlternativeToEntity(alternative))
    }

    private suspend fun updateAlternative(alternative: ProductAlternativeEntity) {
        repository.updateAlternatives(listOf(alternative))
    }

    override fun cancel() {
        coroutineJob.cancel()
    }
}
