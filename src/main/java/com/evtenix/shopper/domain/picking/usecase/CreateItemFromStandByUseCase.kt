/*
 * Loads the Item for an order id and product id on the injected dispatcher and wraps it in an
 * Either, with no alternatives attached. Null params, a null item from the repository and any
 * thrown Exception all come back as a Left holding an UNHANDLED UserError.
 */
package com.evtenix.shopper.domain.picking.usecase

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.domain.reposiory.ItemRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateItemFromStandByUseCase(
    private val itemRepository: ItemRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SuspendableResultUseCase<Either<CreateItemFromStandByUseCase.Failure, CreateItemFromStandByUseCase.Success>, CreateItemFromStandByUseCase.Params> {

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
            // productId is already a String here and goes to the repository unchanged, whereas the
            // product-id use case converts its Long.
            val item = itemRepository.getItemFromOrderProductAsync(
                params.orderId,
                params.productId
            )
            Either.Right(Success(item!!))
        } catch (e: Exception) {
            // The error text is the exception's message, which can be null.
            Either.Left(Failure(UserError(UserError.Type.UNHANDLED, e.message)))
        }
    }

    data class Params(val orderId: String, val productId: String)

    data class Success(val item: Item)
    data class Failure(val error: UserError)
}
