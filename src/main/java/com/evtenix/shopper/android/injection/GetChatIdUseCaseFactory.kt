/*
 * Returns a new GetChatIdUseCase built on the shopper preferences from Injection.
 */
package com.evtenix.shopper.android.injection

import com.evtenix.shopper.logic.usecase.order.GetChatIdUseCase

internal object GetChatIdUseCaseFactory : () -> GetChatIdUseCase {
    override fun invoke(): GetChatIdUseCase = GetChatIdUseCase(Injection.getShopperPreferences())
}
