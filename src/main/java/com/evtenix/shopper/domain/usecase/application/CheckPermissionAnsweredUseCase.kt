/*
 * Passes a list of permission names to the application repository's already-answered check and
 * returns its Either result unchanged.
 */
package com.evtenix.shopper.domain.usecase.application

import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.domain.repository.ApplicationRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class CheckPermissionAnsweredUseCase(
    private val applicationRepository: ApplicationRepository
) : SuspendableResultUseCase<Either<*, List<String>>, List<String>> {

    override suspend fun execute(params: List<String>?): Either<*, List<String>> {
        // A null list throws IllegalArgumentException here, so the repository is never called
        // without input.
        val permissionsNotAnswered = requireNotNull(params) { "A String list was expected" }
        return applicationRepository.checkForPermissionsAlreadyAnswered(permissionsNotAnswered)
    }

}
