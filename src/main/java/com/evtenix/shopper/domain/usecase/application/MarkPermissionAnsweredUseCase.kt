/*
 * Records one permission name as answered through the application repository and returns Unit.
 */
package com.evtenix.shopper.domain.usecase.application

import com.evtenix.shopper.domain.repository.ApplicationRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class MarkPermissionAnsweredUseCase(
    private val applicationRepository: ApplicationRepository
) : SuspendableResultUseCase<Unit, String> {

    override suspend fun execute(params: String?) {
        // Null input throws IllegalArgumentException, and after this call params is smart-cast to
        // String.
        requireNotNull(params) { "A value was required" }
        applicationRepository.markPermissionAnswered(params)
    }

}
