/*
 * Function object that builds a new CreateItemFromCustomProductUseCase, with no dependencies, each
 * time it is invoked.
 */
package com.evtenix.shopper.android.injection

import com.evtenix.shopper.domain.picking.usecase.CreateItemFromCustomProductUseCase

internal object CreateItemFromCustomProductUseCaseFactory : () -> CreateItemFromCustomProductUseCase {
    override fun invoke(): CreateItemFromCustomProductUseCase = CreateItemFromCustomProductUseCase()
}
