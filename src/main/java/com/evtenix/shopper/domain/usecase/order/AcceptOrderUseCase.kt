/*
 * Accepts a picking order through the order repository and, when that succeeds, mirrors the result
 * locally. The success branch sends a chat capability for the order, stores its branch and records
 * the returned picking status as a local picking order. Errors from the accept call pass through
 * the domain error factory before being returned.
 */
package com.evtenix.shopper.domain.usecase.order

import com.evtenix.shopper.android.entity.responses.order.PickingAcceptedDetails
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.domain.commons.DomainErrorFactory
import com.evtenix.shopper.domain.commons.HandledError
import com.evtenix.shopper.domain.models.OrderStoreBranch
import com.evtenix.shopper.domain.repository.ApplicationRepository
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class AcceptOrderUseCase(
    private val repository: OrderRepository,
    private val appRepository: ApplicationRepository,
    private val domainErrorFactory: DomainErrorFactory
) : SuspendableResultUseCase<Either<HandledError, PickingAcceptedDetails>, AcceptOrderUseCase.Params> {
    /**
     * Null params return a Left with an invalid-params error, and no repository call is made.
     */
    override suspend fun execute(params: Params?): Either<HandledError, PickingAcceptedDetails> = params?.let {
        repository.acceptPickingOrder(
            it.orderUUID,
            it.orderId,
            it.orderInstructions,
            it.latitude,
            it.longitude,
            it.precision,
            it.branch
        ).concat({ returnValue ->

            val endStatus: OrderStatuses = returnValue!!.acceptingFlowOrder.pickingStatus

            // These follow-up calls run only after a successful acceptance, and their results are
            // not checked before the accepted details are returned.
            appRepository.sendAppCapabilities(it.orderUUID, arrayListOf("PICKER_WITH_CHAT"))
            repository.updateBranchId(it.orderId, it.branch)
            repository.updateOrderStatusOnLocal(it.orderId, endStatus, OrderTypes.PICKING) { }

            Either.Right(returnValue)
        }, { error -> Either.Left(error) })
            .mapLeft { domainErrorFactory.resolveError(it) }
    } ?: Either.Left(HandledError.ExceptionError("Invalid params"))

    data class Params(
        val orderUUID: String,
        val orderId: String,
        val orderInstructions: List<String>,
        val latitude: Double,
        val longitude: Double,
        val precision: Float,
        val branch: OrderStoreBranch
    )
}
