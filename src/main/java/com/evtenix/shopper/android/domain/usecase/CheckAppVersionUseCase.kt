/*
 * Asks the repository about a given app version string, then hands either an AppVersion built from
 * the reply or a UserError to the caller's callbacks.
 */
package com.evtenix.shopper.android.domain.usecase

import com.evtenix.shopper.android.domain.models.AppVersion
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.repository.AppVersionRepository
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase

class CheckAppVersionUseCase(private val repository: AppVersionRepository) : AsynchronousUseCase<AppVersion, UserError, CheckAppVersionUseCase.Params> {

    data class Params(val appVersion: String)

    /**
     * Params must not be null: the !! throws before the repository is called. Null callbacks just
     * drop the result or error.
     */
    override fun execute(params: Params?, onSuccess: ((AppVersion) -> Unit)?, onError: ((UserError) -> Unit)?) {
        repository.getAppVersion(
            appVersion = params?.appVersion!!,
            onSuccess = {
                onSuccess?.invoke(AppVersion.from(it))
            },
            onError = {
                onError?.invoke(it)
            }
        )
    }

}
