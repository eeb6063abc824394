/*
 * Fetches the shopper's payment methods, stores them and returns their cards, chaining the two
 * Either results with concat. The store step runs only after a successful fetch. A failure from
 * either step is passed through the domain error factory and returned as a Failure.
 */
package com.evtenix.shopper.logic.usecase.shopper

import com.evtenix.shopper.android.network.responses.ShopperCard
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.repository.ShopperRepository
import com.evtenix.shopper.domain.commons.DomainErrorFactory
import com.evtenix.shopper.domain.commons.HandledError
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class FetchAndSaveShopperPaymentMethodsUseCase(
    private val shopperRepository: ShopperRepository,
    private val domainErrorFactory: DomainErrorFactory
) : SuspendableResultUseCase<Either<FetchAndSaveShopperPaymentMethodsUseCase.Failure, FetchAndSaveShopperPaymentMethodsUseCase.Success>, FetchAndSaveShopperPaymentMethodsUseCase.Params> {

    override suspend fun execute(params: Params?): Either<Failure, Success> =
        shopperRepository.fetchShopperPaymentsMethods().concat({ shopperPaymentMethods ->
            shopperRepository.storeShopperPaymentsMethods(shopperPaymentMethods).concat({
                // A null payment-methods value or null cards list yields Success with null cards
                // rather than a Failure.
                val shopperCards = shopperPaymentMethods?.cards?.map { it.toShopperCard() }
                Either.Right(Success(shopperCards))
            }, {
                Either.Left(Failure(domainErrorFactory.resolveError(it)))
            })
        }, {
            Either.Left(Failure(domainErrorFactory.resolveError(it)))
        })

    data class Success(val shopperCards: List<ShopperCard>?)

    data class Failure(val handledError: HandledError)

    /**
     * Params carries no data, and execute never reads it, so null params is accepted.
     */
    class Params
}
