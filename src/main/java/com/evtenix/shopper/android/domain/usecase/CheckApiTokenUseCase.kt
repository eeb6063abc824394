/*
 * Reports whether an API token is present by checking that the token manager returns non-null; the
 * params are ignored.
 */
package com.evtenix.shopper.android.domain.usecase

import com.evtenix.shopper.commons.TokenManager
import com.evtenix.shopper.logic.usecase.SynchronousUseCase

open class CheckApiTokenUseCase(private val manager: TokenManager) : SynchronousUseCase<Boolean, Unit> {
    override fun execute(params: Unit?): Boolean = manager.getApiToken() != null
}
