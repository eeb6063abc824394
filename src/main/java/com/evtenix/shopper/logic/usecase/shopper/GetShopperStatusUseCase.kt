/*
 * Returns the shopper's current status straight from the repository; the String parameter is never
 * read, so its value, including null, has no effect on the result.
 */
package com.evtenix.shopper.logic.usecase.shopper

import com.evtenix.shopper.android.enums.ShopperStatus
import com.evtenix.shopper.data.repository.ShopperRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class GetShopperStatusUseCase(
    private val shopperRepository: ShopperRepository,
) : SuspendableResultUseCase<ShopperStatus, String> {
    override suspend fun execute(params: String?): ShopperStatus {
        return shopperRepository.getShopperStatus()
    }
}
