/*
 * Creates a CheckApiTokenUseCase on every call, each sharing the TokenManager given to this
 * factory's constructor.
 */
package com.evtenix.shopper.android.injection

import com.evtenix.shopper.android.domain.usecase.CheckApiTokenUseCase
import com.evtenix.shopper.commons.TokenManager

internal class CheckApiTokenUseCaseFactory(private val apiTokenManager: TokenManager) : () -> CheckApiTokenUseCase {
    override fun invoke(): CheckApiTokenUseCase = CheckApiTokenUseCase(apiTokenManager)
}
