/*
 * Starts a pre-checkout for a picking order. It gathers the order's read instruction identifiers,
 * wraps them with the skip-call flag in a request, looks up the order UUID and sends the request
 * to the checkout repository. Errors on the Either's left side are turned into HandledError by the
 * domain error factory.
 */
package com.evtenix.shopper.domain.usecase.checkout

import com.evtenix.shopper.android.entity.requests.StartCheckoutRequest
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.repository.InstructionsRepository
import com.evtenix.shopper.domain.commons.DomainErrorFactory
import com.evtenix.shopper.domain.commons.HandledError
import com.evtenix.shopper.domain.model.ShopperCheckout
import com.evtenix.shopper.domain.repository.CheckoutRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase

class StartCheckoutUseCase(
    private val checkoutRepository: CheckoutRepository,
    private val instructionRepository: InstructionsRepository,
    private val domainErrorFactory: DomainErrorFactory,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase
) : SuspendableResultUseCase<Either<HandledError, ShopperCheckout>, StartCheckoutUseCase.Params> {

    /**
     * A null params throws NullPointerException, and orderId must parse as an Int or toInt throws
     * NumberFormatException; the same string goes on to the UUID lookup.
     */
    override suspend fun execute(params: Params?): Either<HandledError, ShopperCheckout> =
        instructionRepository.getReadInstructionsIdentifiers(params!!.orderId.toInt(), OrderTypes.PICKING, OrderStatuses.PICKING_CHECKOUT)
            .toMutableList()
            .let {
                StartCheckoutRequest(it, params.skipCallCheck)
            }
            .let {
                // A null UUID throws IllegalStateException instead of yielding a Left.
                val uuid = getOrderUUIDUseCase.execute(params.orderId)
                    ?: throw IllegalStateException("A valid uuid was expected")
                checkoutRepository.startPreCheckout(uuid, it)
            }
            .mapLeft {
                domainErrorFactory.resolveError(it)
            }

    data class Params(
        val orderId: String,
        val skipCallCheck: Boolean
    )
}
