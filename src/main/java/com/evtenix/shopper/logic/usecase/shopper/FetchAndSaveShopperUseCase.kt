/*
 * Fetches the shopper's information from the repository and turns a successful response into a
 * Shopper, passing any error container through unchanged as the Left side.
 */
package com.evtenix.shopper.logic.usecase.shopper

import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.repository.ShopperRepository
import com.evtenix.shopper.logic.model.shopper.Shopper
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class FetchAndSaveShopperUseCase(
    private val shopperRepository: ShopperRepository
) : SuspendableResultUseCase<Either<UserErrorContainer, Shopper>, FetchAndSaveShopperUseCase.Params> {

    class Params

    /**
     * Params carries nothing and execute never reads it, so null is accepted; each branch given to
     * concat rebuilds an Either with the same side.
     */
    override suspend fun execute(params: Params?): Either<UserErrorContainer, Shopper> =
        shopperRepository.fetchShopperInformation().concat(
            ifRight = { shopperResponse -> Either.Right(shopperResponse.toShopper()) },
            ifLeft = { userErrorContainer -> Either.Left(userErrorContainer) }
        )

}
