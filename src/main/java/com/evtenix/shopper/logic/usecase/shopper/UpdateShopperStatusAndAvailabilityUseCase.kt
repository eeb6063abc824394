/*
 * Forwards one Boolean to the repository's status-and-availability update and returns its result.
 */
package com.evtenix.shopper.logic.usecase.shopper

import com.evtenix.shopper.data.repository.ShopperRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class UpdateShopperStatusAndAvailabilityUseCase(
    private val shopperRepository: ShopperRepository
) : SuspendableResultUseCase<Boolean, Boolean> {
    /**
     * A null params throws NullPointerException.
     */
    override suspend fun execute(params: Boolean?) = shopperRepository.setShopperStatusAndAvailability(params!!)
}
