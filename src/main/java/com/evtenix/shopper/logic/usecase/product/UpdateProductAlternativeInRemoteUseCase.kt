/*
 * Sends an edited product alternative for an order to the remote side. with() stores the order
 * UUID and the alternative, then execute() maps the alternative to a request inside a
 * main-dispatcher coroutine. It passes the repository's outcome to the caller's callbacks. Both
 * fields are lateinit, so with() must come before execute().
 */
package com.evtenix.shopper.logic.usecase.product

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.domain.reposiory.ProductAlternativesRepository
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternative
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class UpdateProductAlternativeInRemoteUseCase(
    private val repository: ProductAlternativesRepository
) : AsynchronousUseCase<Boolean, UserError, Unit>,
    CoroutineScope {

    /**
     * Parent of every launch from execute; cancel() ends it for good.
     */
    private val coroutineJob: CompletableJob = Job()
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    private lateinit var alternative: ProductAlternative
    private lateinit var orderUuid: String

    fun with(
        orderUuid: String,
        alternative: ProductAlternative
    ): UpdateProductAlternativeInRemoteUseCase {
        this.alternative = alternative
        this.orderUuid = orderUuid

        return this
    }

    override fun execute(
        params: Unit?,
        onSuccess: ((Boolean) -> Unit)?,
        onError: ((UserError) -> Unit)?
    ) {
        launch(coroutineContext) {
            // params is ignored, and if either callback is null that outcome is silently dropped.
            repository.updateAlternative(
                orderUuid,
                ProductAlternative.mapToProductAlternativeRequest(alternative),
                {
                    // Success always reports true rather than a value from the repository.
                    onSuccess?.invoke(true)
                },
                {
                    // The repository's UserError is forwarded unchanged.
                    onError?.invoke(it)
                }
            )
        }
    }

    /**
     * After this, execute launches into a cancelled scope, so nothing new runs and no callback
     * fires.
     */
    fun cancel() {
        coroutineJob.cancel()
    }
}
