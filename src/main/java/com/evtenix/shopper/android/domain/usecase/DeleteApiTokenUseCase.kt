/*
 * Removes the stored API token through the token manager; the ApiToken parameter is accepted but
 * never read.
 */
package com.evtenix.shopper.android.domain.usecase

import com.evtenix.shopper.commons.ApiToken
import com.evtenix.shopper.commons.TokenManager
import com.evtenix.shopper.logic.usecase.SynchronousUseCase

open class DeleteApiTokenUseCase(private val apiTokenManager: TokenManager) : SynchronousUseCase<Unit, ApiToken> {

    override fun execute(params: ApiToken?) {
        apiTokenManager.removeApiToken()
    }
}
