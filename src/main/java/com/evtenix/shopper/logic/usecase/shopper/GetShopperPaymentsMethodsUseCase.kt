/*
 * Provides the shopper's payment cards, preferring stored ones and fetching and saving only when
 * none are stored; either path returns an Either with a Success holding cards or a Failure holding
 * a UserError.
 */
package com.evtenix.shopper.logic.usecase.shopper

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.responses.ShopperCard
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.repository.ShopperRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class GetShopperPaymentsMethodsUseCase(
    private val shopperRepository: ShopperRepository,
    private val fetchAndSaveShopperPaymentMethodsUseCase: FetchAndSaveShopperPaymentMethodsUseCase,
) : SuspendableResultUseCase<Either<GetShopperPaymentsMethodsUseCase.Failure, GetShopperPaymentsMethodsUseCase.Success>, GetShopperPaymentsMethodsUseCase.Params> {

    data class Success(val shopperCards: List<ShopperCard>)
    data class Failure(val handledError: UserError)
    class Params

    override suspend fun execute(params: Params?): Either<Failure, Success> {
        val cachedCards = shopperRepository.getShopperPaymentsMethods()

        // An empty store counts as a cache miss, so a shopper with no saved cards triggers a fetch
        // on every call.
        if (cachedCards.isNotEmpty()) {
            return Either.Right(Success(cachedCards.map { it.toShopperCard() }))
        }

        return fetchAndSaveShopperPaymentMethodsUseCase.execute()
            .fold(
                { Either.Left(Failure(UserError(UserError.Type.EXCEPTION, "GetShopperPaymentsMethodsUseCase Error"))) },
                { Either.Right(Success(it.shopperCards ?: emptyList())) },
            )
    }
}
