/*
 * Loads the checkout definition for an order by its UUID and converts any repository error into a
 * HandledError through DomainErrorFactory, leaving a successful ShopperCheckout as the Right side.
 */
package com.evtenix.shopper.logic.usecase.shopper

import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.domain.commons.DomainErrorFactory
import com.evtenix.shopper.domain.commons.HandledError
import com.evtenix.shopper.domain.model.ShopperCheckout
import com.evtenix.shopper.domain.repository.CheckoutRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class GetCheckoutDefinitionUseCase(
    private val checkoutRepository: CheckoutRepository,
    private val domainErrorFactory: DomainErrorFactory
) : SuspendableResultUseCase<Either<HandledError, ShopperCheckout>, GetCheckoutDefinitionUseCase.Params> {

    data class Params(
        val orderId: String,
        val orderUuid: String
    )

    /**
     * params must not be null, because the !! throws NullPointerException before the repository is
     * called; only orderUuid is sent to the repository.
     */
    override suspend fun execute(params: Params?): Either<HandledError, ShopperCheckout> =
        checkoutRepository.getCheckoutDefinition(params?.orderUuid!!).mapLeft {
            domainErrorFactory.resolveError(it)
        }

}
