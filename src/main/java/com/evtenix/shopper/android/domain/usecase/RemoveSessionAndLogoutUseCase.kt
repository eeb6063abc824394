/*
 * Clears the stored session by deleting the user name and then the API token, and calls onComplete
 * synchronously once both deletions have returned.
 */
package com.evtenix.shopper.android.domain.usecase

import com.evtenix.shopper.logic.usecase.CompletableUseCase

open class RemoveSessionAndLogoutUseCase(
    private val deleteApiTokenUseCase: DeleteApiTokenUseCase,
    private val deleteUserNameUseCase: DeleteUserNameUseCase
) : CompletableUseCase<Unit, Unit> {

    override fun execute(params: Unit?, onComplete: (Unit) -> Unit) {
        deleteUserNameUseCase.execute()
        deleteApiTokenUseCase.execute()
        onComplete(Unit)
    }

    override fun cancel() {
        super.cancel()
    }
}
