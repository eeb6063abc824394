/*
 * Logs a user in with email and password through the login repository and hands back either the
 * resulting API token or a user-facing error.
 */
package com.evtenix.shopper.android.domain.usecase

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.ApiToken
import com.evtenix.shopper.data.repository.LoginRepository
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase

open class DoLoginUseCase(private val loginRepository: LoginRepository) :
    AsynchronousUseCase<ApiToken, UserError, DoLoginUseCase.Params> {

    data class Params(val email: String, val password: String)

    override fun execute(
        params: Params?,
        onSuccess: ((result: ApiToken) -> Unit)?,
        onError: ((error: UserError) -> Unit)?
    ) {
        /**
         * With no params, neither callback runs, so callers get no signal at all.
         */
        if (params == null) {
            return
        }

        /**
         * Repository errors are reduced to their userError before reaching onError.
         */
        loginRepository.doLogin(
            email = params.email,
            password = params.password,
            onSuccess = { onSuccess?.invoke(it) },
            onError = { onError?.invoke(it.userError) }
        )
    }
}
