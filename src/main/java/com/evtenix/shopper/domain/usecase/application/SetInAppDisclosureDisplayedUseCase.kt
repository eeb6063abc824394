/*
 * Flags the in-app disclosure as displayed through the application repository; its Nothing?
 * parameter can only be null and is ignored.
 */
package com.evtenix.shopper.domain.usecase.application

import com.evtenix.shopper.domain.repository.ApplicationRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class SetInAppDisclosureDisplayedUseCase(
    private val applicationRepository: ApplicationRepository
) : SuspendableResultUseCase<Unit, Nothing> {

    override suspend fun execute(params: Nothing?) {
        applicationRepository.setInAppDisclosureDisplayed()
    }

}
