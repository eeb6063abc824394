/*
 * Logs a user in and, on success, stores the returned API token and the login email as the user
 * name, then registers the device. The caller receives true only after registration succeeds. If
 * registration fails, RemoveSessionAndLogoutUseCase deletes the saved name and token before the
 * registration error reaches onError.
 */
package com.evtenix.shopper.android.domain.usecase

import com.evtenix.shopper.android.commons.DeviceRegister
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.ApiToken
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase

open class LoginAndSaveSessionInfoUseCase(
    private val doLoginUseCase: DoLoginUseCase,
    private val saveUserNameUseCase: SaveUserNameUseCase,
    private val saveApiTokenUseCase: SaveApiTokenUseCase,
    private val removeSessionAndLogoutUseCase: RemoveSessionAndLogoutUseCase,
    private val deviceRegister: DeviceRegister
) : AsynchronousUseCase<Boolean, UserError, DoLoginUseCase.Params> {

    override fun execute(
        params: DoLoginUseCase.Params?,
        onSuccess: ((Boolean) -> Unit)?,
        onError: ((UserError) -> Unit)?
    ) {
        // With null params nothing runs and neither callback fires; login errors go straight to
        // the caller's onError.
        params?.let { doLoginUseCase.execute(params, { handleSuccess(it, params, onSuccess, onError) }, onError) }
    }

    private fun handleSuccess(
        apiToken: ApiToken,
        params: DoLoginUseCase.Params,
        onSuccess: ((Boolean) -> Unit)?,
        onError: ((UserError) -> Unit)?
    ) {
        // Token and name are stored before registration starts, which is why the failure path
        // below has to remove them again.
        saveApiTokenUseCase.execute(apiToken)
        saveUserNameUseCase.execute(params.email)
        deviceRegister.register({
            onSuccess?.invoke(true)
        }, { userError ->
            // Device registration failed: drop the saved session before reporting the error
            removeSessionAndLogoutUseCase.execute(onComplete = {
                onError?.invoke(userError)
            })
        })
    }
}
