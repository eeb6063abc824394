/*
 * Builds an Item for one order product with its alternatives attached, and returns either a
 * Failure or a Success. execute switches to the injected dispatcher (IO by default) and loads the
 * item from ItemRepository. setAlternativesToItem then resolves the order UUID, loads the
 * alternatives, maps each one through ProductAlternative.Mapper and rebuilds the item through its
 * builder. Null params and any exception thrown along the way become a Left holding an UNHANDLED
 * UserError.
 */
package com.evtenix.shopper.domain.picking.usecase

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.domain.reposiory.ItemRepository
import com.evtenix.shopper.domain.reposiory.ProductAlternativesRepository
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternative
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateItemFromProductIdUseCase(
    private val itemRepository: ItemRepository,
    private val alternativesRepository: ProductAlternativesRepository,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SuspendableResultUseCase<Either<CreateItemFromProductIdUseCase.Failure, CreateItemFromProductIdUseCase.Success>, CreateItemFromProductIdUseCase.Params> {

    override suspend fun execute(params: Params?) = withContext(dispatcher) {
        try {
            if (params == null)
                return@withContext Either.Left(
                    Failure(
                        UserError(
                            UserError.Type.UNHANDLED,
                            "Invalid params"
                        )
                    )
                )
            val item = itemRepository.getItemFromOrderProductAsync(
                params.orderId,
                params.orderProductId.toString()
            )
            // A null item fails the !! here and is caught below as a Left, as is a null order UUID
            // inside setAlternativesToItem.
            Either.Right(Success(setAlternativesToItem(item!!, params.orderProductId, params.orderId)))
        } catch (e: Exception) {
            Either.Left(Failure(UserError(UserError.Type.UNHANDLED, e.message)))
        }
    }

    /**
     * Alternatives are looked up by the numeric order product id and the resolved order UUID, not
     * by the order id passed in.
     */
    private suspend fun setAlternativesToItem(item: Item, orderProductId: Long, orderId: String) =
        item.builder.setAlternatives(alternativesRepository.getAlternativesOfOrderProduct(orderProductId, getOrderUUIDUseCase.execute(orderId)!!).map {
                    ProductAlternative.Mapper.map(it)
                }).build()

    data class Params(val orderId: String, val orderProductId: Long)

    data class Success(val item: Item)
    data class Failure(val error: UserError)
}
