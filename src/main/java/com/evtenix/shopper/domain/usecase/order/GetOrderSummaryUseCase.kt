/*
 * Fetches an order summary from OrderRepository by order ID and returns it as Either, with
 * repository errors turned into HandledError by DomainErrorFactory.
 */
package com.evtenix.shopper.domain.usecase.order

import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.domain.commons.DomainErrorFactory
import com.evtenix.shopper.domain.commons.HandledError
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.model.order.Order
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class GetOrderSummaryUseCase(
    private val repository: OrderRepository,
    private val domainErrorFactory: DomainErrorFactory
) : SuspendableResultUseCase<Either<HandledError, Order>, GetOrderSummaryUseCase.Params> {

    override suspend fun execute(params: Params?): Either<HandledError, Order> {
        // Null params skip the repository call and give an ExceptionError saying "Invalid params".
        // No dispatcher switch happens here, so the call runs in the caller's context.
        return params?.let {
            repository.getOrderSummary(it.orderId)
                .mapLeft(domainErrorFactory::resolveError)
        } ?: Either.Left(HandledError.ExceptionError("Invalid params"))
    }

    data class Params(val orderId: String)
}
