/*
 * Stores the given API token through TokenManager.setApiToken, passing a null parameter on
 * unchanged instead of substituting a default.
 */
package com.evtenix.shopper.android.domain.usecase

import com.evtenix.shopper.commons.ApiToken
import com.evtenix.shopper.commons.TokenManager
import com.evtenix.shopper.logic.usecase.SynchronousUseCase

open class SaveApiTokenUseCase(private val apiTokenManager: TokenManager) : SynchronousUseCase<Unit, ApiToken> {

    override fun execute(params: ApiToken?) {
        apiTokenManager.setApiToken(params)
    }
}
