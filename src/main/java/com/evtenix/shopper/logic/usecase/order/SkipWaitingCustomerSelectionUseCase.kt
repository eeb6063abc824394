/*
 * Asks ProductAlternativesRepository to stop waiting for the customer's selection for a uuid and
 * reason. Errors go to onError, and success is reported as null.
 */
package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.domain.reposiory.ProductAlternativesRepository
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase

class SkipWaitingCustomerSelectionUseCase(
    val repository: ProductAlternativesRepository
) : AsynchronousUseCase<Unit?, UserError, Unit> {

    private lateinit var uuid: String
    private lateinit var reason: String

    /**
     * Stores both values on the instance and returns it, so calls chain as with(...).execute(...).
     * A reused instance keeps the last values set.
     */
    fun with(uuid: String, reason: String): SkipWaitingCustomerSelectionUseCase {
        this.uuid = uuid
        this.reason = reason

        return this
    }

    override fun execute(params: Unit?, onSuccess: ((Unit?) -> Unit)?, onError: ((UserError) -> Unit)?) =
        repository.skipWaitingForCustomerSelection(
            uuid,
            reason,
            { onSuccess?.invoke(null) },
            { onError?.invoke(it) }
        )
}
