/*
 * Puts a picked item back into the pending state for an order. The item is rebuilt with its found
 * quantities and shopper price cleared, status STAND_BY and its pending flag set, then saved
 * through the insert-or-update use case. Only after a successful save does it resolve the order's
 * UUID and delete the item's alternatives. Either failure's error is wrapped in this class's
 * Failure, and success returns the rebuilt item. All work runs on the injected dispatcher, IO by
 * default.
 */
package com.evtenix.shopper.domain.picking.usecase

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MakItemAsPendingUseCase(
    private val insertOrUpdateProductUseCase: InsertOrUpdateItemUseCase,
    private val deleteAlternativesOfItemUseCase: DeleteAlternativesOfItemUseCase,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SuspendableResultUseCase<Either<MakItemAsPendingUseCase.Failure, MakItemAsPendingUseCase.Success>, MakItemAsPendingUseCase.Params> {

    data class Success(val item: Item)

    data class Failure(val error: UserError)

    data class Params(
        val orderId: String,
        val item: Item,
        val barcode: String?
    )

    override suspend fun execute(params: Params?): Either<Failure, Success> {
        return withContext(dispatcher) {
            when (params) {
                // A null params value gives an UNHANDLED Failure instead of throwing, and nothing
                // is saved.
                null -> Either.Left(Failure(UserError(UserError.Type.UNHANDLED, "Invalid params")))
                else -> {
                    // Reset the picking state so the item goes back to pending
                    val item = params.item.builder.apply {
                        quantityFound = 0.0f
                        userQuantityFound = 0.0f
                        shopperPriceAmount = null
                        status = ProductStatuses.STAND_BY
                        // The local identifier becomes the item's product id as text, replacing
                        // any earlier value.
                        localIdentifier = params.item.itemId?.productId.toString()
                        setIsPendingInfo(true)
                    }.build()

                    val success = insertOrUpdateProductUseCase.execute(InsertOrUpdateItemUseCase.Params(params.orderId, item))
                    // Alternatives are deleted only in the success branch, so a failed save leaves
                    // them untouched and passes on its error.
                    success.concat(
                        {
                            deleteAlternatives(params.orderId, item)
                        },
                        { failure ->
                            Either.Left(Failure(failure.error))
                        }
                    )
                }
            }
        }
    }

    /**
     * Expects the item to have a branch product with an id and the order id to resolve to a UUID,
     * since the !! operators throw otherwise.
     */
    private suspend fun deleteAlternatives(orderId: String, item: Item): Either<Failure, Success> {
        val orderUUID = getOrderUUIDUseCase.execute(orderId)
        return deleteAlternativesOfItemUseCase.execute(
            DeleteAlternativesOfItemUseCase.Params(
                item.branchProduct!!.id!!,
                orderUUID!!
            )
        )
            .fold(
                { Either.Left(Failure(it.error)) },
                { Either.Right(Success(item)) }
            )
    }
}
