/*
 * Moves an order to PICKING_SHOPPING on the remote side, suspending until the repository's
 * deferred result arrives and wrapping the outcome in an Either.
 */
package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.android.entity.responses.order.PickingAcceptedDetails
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.network.error.PresentationError
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class MarkPickingShoppingUseCase(
    private val orderRepository: OrderRepository
) : SuspendableResultUseCase<Either<UserError, PickingAcceptedDetails>, MarkPickingShoppingUseCase.Params> {

    /**
     * Null params or a null awaited result throws NullPointerException, which escapes, because
     * only PresentationError is caught.
     */
    override suspend fun execute(params: Params?): Either<UserError, PickingAcceptedDetails> {
        return try {
            Either.Right(
                orderRepository.updateOrderStatusOnRemoteAsync(
                    params!!.orderUUID,
                    OrderStatuses.PICKING_SHOPPING,
                    params.readOrderInstructionsIdentifiers
                ).await()!!
            )
        } catch (error: PresentationError) {
            // Any PresentationError becomes Left with type UNHANDLED, keeping the error's message.
            Either.Left(UserError(UserError.Type.UNHANDLED, error.errorMessage))
        }
    }

    // region params
    data class Params(
        val orderUUID: String,
        val readOrderInstructionsIdentifiers: List<String>
    )
    // endregion
}
