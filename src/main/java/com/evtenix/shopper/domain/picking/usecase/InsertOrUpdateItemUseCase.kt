/*
 * Looks up the order UUID for an order id, stamps the item with the current time and stores it
 * through the item repository, all on the injected dispatcher, which defaults to IO. The caller
 * gets an Either: Right(Success) once the item is stored, or Left(Failure) wrapping a UserError of
 * type UNHANDLED when no UUID is found or any step throws.
 */
package com.evtenix.shopper.domain.picking.usecase

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserError.Type
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.commons.Utils
import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.domain.reposiory.ItemRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsertOrUpdateItemUseCase(
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val itemRepository: ItemRepository,
    private val utils: Utils,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SuspendableResultUseCase<Either<InsertOrUpdateItemUseCase.Failure, InsertOrUpdateItemUseCase.Success>, InsertOrUpdateItemUseCase.Params> {
    override suspend fun execute(params: Params?) =
        withContext(dispatcher) {
            try {
                // Null params make the !! throw a NullPointerException, which the catch below
                // turns into a Failure.
                val orderUUid = getOrderUUIDUseCase.execute(params!!.orderId)
                if (orderUUid != null) {
                    // The item is rebuilt with lastUpdated set to the current time in seconds
                    // before it is stored, so the stored copy carries the write time.
                    val item = params.item.builder.setLastUpdated(utils.currentTimeSeconds()).build()
                    itemRepository.insertUpdateOrderItem(params.orderId, orderUUid, item)
                    Either.Right(Success)
                } else {
                    Either.Left(
                        Failure(
                            UserError(
                                Type.UNHANDLED,
                                "Can not find the orderUuid for this ${params.orderId} orderId",
                            ),
                        ),
                    )
                }
            } catch (e: Exception) {
                // An exception from the UUID lookup or the repository is reported as an UNHANDLED
                // failure carrying the exception's message, which may be null.
                Either.Left(Failure(UserError(Type.UNHANDLED, e.message)))
            }
        }

    data class Params(
        val orderId: String,
        val item: Item,
    )

    /**
     * Success holds no data; it only marks that the write finished.
     */
    object Success

    data class Failure(
        val error: UserError,
    )
}
