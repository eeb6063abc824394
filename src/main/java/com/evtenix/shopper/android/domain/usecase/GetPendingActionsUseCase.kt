/*
 * Loads pending actions as a suspend call that returns Either. A right value is converted with
 * PendingActions.from, and a left value is resolved into a HandledError by the injected error
 * factory. The Unit params are never read, so null behaves the same.
 */
package com.evtenix.shopper.android.domain.usecase

import com.evtenix.shopper.android.domain.models.PendingActions
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.repository.PendingActionsRepository
import com.evtenix.shopper.domain.commons.DomainErrorFactory
import com.evtenix.shopper.domain.commons.HandledError
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class GetPendingActionsUseCase(
    private val repository: PendingActionsRepository,
    private val error: DomainErrorFactory
) : SuspendableResultUseCase<Either<HandledError, PendingActions>, Unit> {
    override suspend fun execute(params: Unit?): Either<HandledError, PendingActions> {
        return repository.getPendingActions()
            .mapRight { PendingActions.from(it) }
            .mapLeft(error::resolveError)
    }
}
