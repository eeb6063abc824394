/*
 * Fetches onboarding data from the disconnected repository and returns it as an Either; the empty
 * Params carry nothing and are not read.
 */
package com.evtenix.shopper.logic.usecase.disconnect

import com.evtenix.shopper.android.network.responses.OnBoarding
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.repository.DisconnectedRepository
import com.evtenix.shopper.domain.commons.DomainErrorFactory
import com.evtenix.shopper.domain.commons.HandledError
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class GetOnBoardingUseCase(
    private val repository: DisconnectedRepository,
    private val errorFactory: DomainErrorFactory
) : SuspendableResultUseCase<Either<HandledError, OnBoarding>, GetOnBoardingUseCase.Params> {

    class Params

    override suspend fun execute(params: Params?): Either<HandledError, OnBoarding> {
        // Only the left side is mapped: repository failures become HandledError through
        // errorFactory, while a fetched OnBoarding passes through unchanged.
        return repository.fetchGetOnBoarding().mapLeft(errorFactory::resolveError)
    }
}
