/*
 * Fetches the replacement-review status for the id given as params from
 * ProductAlternativesRepository, maps the response with ReplaceSuggestionsReviewStatus.map and
 * hands it to onSuccess, while repository errors pass unchanged to onError.
 */
package com.evtenix.shopper.logic.usecase.communication

import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.domain.reposiory.ProductAlternativesRepository
import com.evtenix.shopper.logic.model.checkout.ReplaceSuggestionsReviewStatus
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * Usecase to check if the customer accepted/rejected the suggested replacements
 */
class CheckStatusReplaceSuggestionsReviewUseCase(private val repository: ProductAlternativesRepository) :
    AsynchronousUseCase<ReplaceSuggestionsReviewStatus, UserErrorContainer, String>, CoroutineScope {

    /**
     * Parent job of any coroutine started in this scope, so cancelling it cancels all of them.
     */
    private val coroutineJob: CompletableJob = Job()
    /**
     * Runs this scope's coroutines on the Main dispatcher under coroutineJob.
     */
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    override fun execute(
        params: String?,
        onSuccess: ((ReplaceSuggestionsReviewStatus) -> Unit)?,
        onError: ((UserErrorContainer) -> Unit)?
    ) {
        // The !! throws NullPointerException when params is null, before any repository call, and
        // a null callback simply drops its result.
        repository.getOrderReplacementAlternativesStatus(
            params!!,
            { replaceAlternativesStatusResponse ->
                onSuccess?.invoke(ReplaceSuggestionsReviewStatus.map(replaceAlternativesStatusResponse))
            },
            { userErrorContainer ->
                onError?.invoke(userErrorContainer)
            }
        )
    }
}
