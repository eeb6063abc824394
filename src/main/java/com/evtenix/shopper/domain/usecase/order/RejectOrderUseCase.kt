/*
 * Asks OrderRepository to reject an order identified by UUID and order type. It returns Either
 * with the repository's Boolean? on success and a HandledError from DomainErrorFactory on failure.
 */
package com.evtenix.shopper.domain.usecase.order

import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.domain.commons.DomainErrorFactory
import com.evtenix.shopper.domain.commons.HandledError
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class RejectOrderUseCase(
    private val repository: OrderRepository,
    private val domainErrorFactory: DomainErrorFactory
) : SuspendableResultUseCase<Either<HandledError, Boolean?>, RejectOrderUseCase.Params> {

    override suspend fun execute(params: Params?): Either<HandledError, Boolean?> {
        return params?.let {
            // A null reason is passed on as an empty string, so the repository always gets a
            // non-null reason. Null params give an ExceptionError instead.
            repository.rejectOrder(it.orderUuid, it.orderType, it.reason.orEmpty())
                .mapLeft(domainErrorFactory::resolveError)
        } ?: Either.Left(HandledError.ExceptionError("Invalid params"))
    }

    data class Params(val orderUuid: String, val orderType: OrderTypes, val reason: String? = null)
}
