/*
 * Creates an item for an order product and attaches its count of product instructions, returned as
 * one suspendable result run on the given dispatcher (IO by default). The created item goes from
 * the item-creation use case to an order UUID lookup. That UUID and the item's branch product id
 * then key the instructions-count query. Any failing step ends the run as a Left Failure wrapping
 * a UserError, and only onSuccess builds the Right Success.
 */
package com.evtenix.shopper.android.domain.usecase

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.domain.picking.usecase.CreateItemFromProductIdUseCase
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateItemFromProductWithProductInstructionsCountUseCase(
    private val createItemFromProductIdUseCase: CreateItemFromProductIdUseCase,
    private val getProductInstructionsCountUseCase: GetProductInstructionsCountUseCase,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SuspendableResultUseCase<Either<CreateItemFromProductWithProductInstructionsCountUseCase.Failure, CreateItemFromProductWithProductInstructionsCountUseCase.Success>, CreateItemFromProductWithProductInstructionsCountUseCase.Params> {

    override suspend fun execute(params: Params?): Either<Failure, Success> = withContext(dispatcher) {
        // Null params skip all work and yield an UNHANDLED "Invalid params" failure.
        return@withContext params?.let {
            createItemFromProductIdUseCase.execute(
                CreateItemFromProductIdUseCase.Params(
                    orderId = it.orderId,
                    orderProductId = it.orderProductId
                )
            ).concat({ success -> getProductInstructionsCount(it.orderId, success.item) }, { error -> Either.Left(Failure(error.error)) })
        } ?: Either.Left(generateError("Invalid params"))
    }

    private suspend fun getProductInstructionsCount(orderId: String, item: Item):
            Either<CreateItemFromProductWithProductInstructionsCountUseCase.Failure, CreateItemFromProductWithProductInstructionsCountUseCase.Success> {
        // The count query needs the order's UUID, not its id, so a missing UUID stops here with an
        // UNHANDLED failure.
        val orderUuid = getOrderUUIDUseCase.execute(orderId) ?: return Either.Left(generateError("OrderUuid not found"))

        // The item must carry a branch product with an id; the double-bang turns a null into an
        // exception instead of a Failure.
        val getProductInstructionsCountUseCaseParams =
            GetProductInstructionsCountUseCase.Params(orderUuid, item.branchProduct!!.id!!)

        return getProductInstructionsCountUseCase.execute(getProductInstructionsCountUseCaseParams)
            .fold({ onError(it.error) }, { onSuccess(item, it.instructionsCount) })
    }

    private fun onSuccess(item: Item, instructionsCount: Int) =
        Either.Right(Success(item, productInstructionsCount = instructionsCount))

    private fun onError(error: UserError) = Either.Left(Failure(error))

    private fun generateError(message: String) = Failure(
        UserError(
            type = UserError.Type.UNHANDLED,
            message = message
        )
    )

    data class Params(val orderId: String, val orderProductId: Long)

    data class Success(val item: Item, val productInstructionsCount: Int)

    data class Failure(val error: UserError)
}
