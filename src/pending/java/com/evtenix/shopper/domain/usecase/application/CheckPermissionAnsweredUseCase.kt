package com.evtenix.shopper.domain.usecase.application

import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.domain.repository.ApplicationRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

internal class CheckPermissionAnsweredUseCase(
    private val applicationRepository: ApplicationRepository
) : SuspendableResultUseCase<Either<Any, Any>, List<String>> {

    override suspend fun execute(params: List<String>?): Either<Any, Any> {
        // A null list fails fast with IllegalArgumentException before the repository is reached;
        // an empty list is passed through unchecked.
        val permissionsNotAnswered = requireNotNull(params) { "A String list was expected" }
        return applicationRepository.checkForPermissionsAlreadyAnswered(permissionsNotAnswered)
    }

}
