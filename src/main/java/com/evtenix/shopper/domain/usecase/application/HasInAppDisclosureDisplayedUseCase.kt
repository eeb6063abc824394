/*
 * Reads from the application repository whether the in-app disclosure has been displayed, and
 * returns that Either unchanged.
 */
package com.evtenix.shopper.domain.usecase.application

import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.domain.repository.ApplicationRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class HasInAppDisclosureDisplayedUseCase(
    private val applicationRepository: ApplicationRepository
) : SuspendableResultUseCase<Either<*, Boolean>, Nothing> {

    /**
     * The parameter is typed Nothing?, so callers can only pass null.
     */
    override suspend fun execute(params: Nothing?): Either<*, Boolean> =
        applicationRepository.hasInAppDisclosureDisplayed()

}
