/*
 * Fetches the customer's review of an order's replacement alternatives and brings local data into
 * line with it. execute asks the alternatives repository for the review list and passes fetch
 * errors straight to onError. On success, updateAlternatives first runs the recover use case. In
 * that use case's completion callback, it launches a coroutine that loads the order's stored
 * alternatives. Refunded entries mark the original product as pre-refunded; other entries flag the
 * matching local alternative as selected with the customer's quantity. The changed alternatives
 * are then saved in one batch before success is reported.
 */
package com.evtenix.shopper.logic.usecase.communication

import android.util.Log
import com.evtenix.shopper.android.commons.LocalAlternativesFilter
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.local.database.ProductAlternativeEntity
import com.evtenix.shopper.data.remote.response.ReplacementAlternativeSelectionResponse
import com.evtenix.shopper.data.repository.ProductRepository
import com.evtenix.shopper.domain.reposiory.ProductAlternativesRepository
import com.evtenix.shopper.logic.usecase.SuspendableUseCase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UpdateAlternativesBasedOnSuggestionsReviewUseCase(
    val repository: ProductAlternativesRepository,
    val productRepository: ProductRepository,
    private val recoverAlternativesUseCase: RecoverAlternativesUseCase
) : SuspendableUseCase<Boolean, UserError, UpdateAlternativesBasedOnSuggestionsReviewUseCase.Params>, CoroutineScope {

    /**
     * Parent job for the coroutines launched from updateAlternatives; paired with the main
     * dispatcher, so launched blocks start on the main thread.
     */
    private val coroutineJob: CompletableJob = Job()
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    override suspend fun execute(
        params: Params?,
        onSuccess: (Boolean) -> (Unit),
        onError: (UserError) -> (Unit)
    ) {

        repository.getOrderReplacementAlternatives(
            params!!.orderUuid,
            { clientReviews: List<ReplacementAlternativeSelectionResponse> ->
                updateAlternatives(clientReviews, params.orderUuid, params.orderId, onSuccess)
            },
            {
                onError(it)
            }
        )
    }

    private fun updateAlternatives(
        clientReviews: List<ReplacementAlternativeSelectionResponse>,
        orderUuid: String,
        orderId: String,
        onComplete: ((Boolean) -> Unit)?,
    ) {
        // The local update runs only inside this completion callback, so recovery finishes before
        // stored alternatives are read.
        recoverAlternativesUseCase.with(orderUuid, orderId, clientReviews).execute {
            Log.d("RecoverAlternatives", "Alternatives recovered")

            launch(coroutineContext) {
                val alternatives = repository.getAlternativesOfAnOrder(orderUuid)

                val alternativesToUpdate: ArrayList<ProductAlternativeEntity> = arrayListOf()

                for (ending in clientReviews) {
                    // Every review entry must carry an original; its id names the product marked
                    // for refund.
                    val alternativeId = ending.original!!.id
                    if (ending.refunded == true) {
                        productRepository.markProductAsPreRefunded(orderId, alternativeId.toString())
                    } else {
                        // When no local alternative matches the selection, the filter yields null
                        // and the entry is skipped without error.
                        val localAlternative = LocalAlternativesFilter.bySelectedInCustomerReview(alternatives, ending.selected)

                        localAlternative?.let {
                            it.selected = true
                            it.customerSelectedQuantity = LocalAlternativesFilter.getCustomerSelectedQuantity(localAlternative.alternativeId, ending.suggested)

                            alternativesToUpdate.add(it)
                        }
                    }
                }

                // The repository write is skipped when nothing matched, for example when every
                // review entry was refunded.
                if (alternativesToUpdate.isNotEmpty()) {
                    repository.updateAlternatives(alternativesToUpdate)
                }

                // Reports true even when no alternative was updated.
                onComplete?.invoke(true)
            }
        }
    }

    /**
     * orderUuid keys the repository lookups, while orderId goes to recovery and to pre-refund
     * marking.
     */
    class Params(val orderId: String, val orderUuid: String)
}
