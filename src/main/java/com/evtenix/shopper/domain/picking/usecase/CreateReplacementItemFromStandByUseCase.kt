/*
 * Looks up, on a background dispatcher, the item already recorded as the replacement of an order's
 * original product, and returns it wrapped in Either. The repository gives back the original item,
 * and its replacedBy field decides between Right and Left. Invalid input, a missing replacement
 * and thrown exceptions all become a Failure holding an UNHANDLED UserError.
 */
package com.evtenix.shopper.domain.picking.usecase

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.commons.Either.Left
import com.evtenix.shopper.commons.Either.Right
import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.domain.reposiory.ItemRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateReplacementItemFromStandByUseCase(
    private val itemRepository: ItemRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SuspendableResultUseCase<Either<CreateReplacementItemFromStandByUseCase.Failure, CreateReplacementItemFromStandByUseCase.Success>, CreateReplacementItemFromStandByUseCase.Params> {
    override suspend fun execute(params: Params?): Either<Failure, Success> {
        return withContext(dispatcher) {
            try {
                // A null params returns Left straight out of withContext, before any repository
                // call is made.
                if (params == null) {
                    return@withContext Left(Failure(
                        UserError(
                            UserError.Type.UNHANDLED,
                            "Invalid params"
                        )
                    ))
                }
                val originalItem = itemRepository.getItemFromOrderProductAsync(
                    orderId = params.orderId,
                    originalProductId = params.originalProductId
                )
                // The safe call means a missing original item and an original without replacedBy
                // both end up null here, so both give the same "no replacement" Failure.
                val replacedByItem = originalItem?.replacedBy
                if (replacedByItem != null) {
                    Right(Success(item = replacedByItem))
                } else {
                    Left(Failure(
                        UserError(
                            UserError.Type.UNHANDLED,
                            "Original product does not have a replacement"
                        )
                    ))
                }
            } catch (e: Exception) {
                // An exception from the lookup is turned into a Failure carrying its message, so
                // it reaches the caller as a Left value instead of being thrown.
                Left(Failure(
                    UserError(
                        UserError.Type.UNHANDLED,
                        e.message
                    )
                ))
            }
        }
    }

    data class Params(val orderId: String, val originalProductId: String)
    data class Success(val item: Item)
    data class Failure(val error: UserError)
}
