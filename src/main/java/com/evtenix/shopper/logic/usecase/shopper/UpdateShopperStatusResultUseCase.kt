/*
 * Sends a shopper status request through the suspend repository call and converts any failure into
 * a handled domain error.
 */
package com.evtenix.shopper.logic.usecase.shopper

import com.evtenix.shopper.android.entity.responses.SimpleResponse
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.remote.request.ShopperStatusRequest
import com.evtenix.shopper.data.repository.ShopperRepository
import com.evtenix.shopper.domain.commons.DomainErrorFactory
import com.evtenix.shopper.domain.commons.HandledError
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class UpdateShopperStatusResultUseCase(
    private val shopperRepository: ShopperRepository,
    private val error: DomainErrorFactory
) : SuspendableResultUseCase<Either<HandledError, SimpleResponse>,
    UpdateShopperStatusResultUseCase.Params> {

    /**
     * A null params throws NullPointerException before the request is sent.
     */
    override suspend fun execute(params: Params?) =
        shopperRepository.updateShopperStatus(shopperStatusRequest = params?.shopperStatusRequest!!)
            .mapLeft {
                // Only the Left side is rewritten by resolveError. A successful SimpleResponse
                // passes through unchanged.
                error.resolveError(it)
            }

    data class Params(val shopperStatusRequest: ShopperStatusRequest)
}
