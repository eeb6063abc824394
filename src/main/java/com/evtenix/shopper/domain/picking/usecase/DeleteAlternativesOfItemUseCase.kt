/*
 * Deletes the stored alternatives of one product within an order on a background dispatcher, and
 * reports the outcome as Either. Success is a singleton with no payload, because the deletion
 * gives back nothing the caller needs.
 */
package com.evtenix.shopper.domain.picking.usecase

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.commons.Either.Left
import com.evtenix.shopper.commons.Either.Right
import com.evtenix.shopper.domain.reposiory.ProductAlternativesRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteAlternativesOfItemUseCase(
    private val alternativesRepository: ProductAlternativesRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SuspendableResultUseCase<Either<DeleteAlternativesOfItemUseCase.Failure, DeleteAlternativesOfItemUseCase.Success>, DeleteAlternativesOfItemUseCase.Params> {
    override suspend fun execute(params: Params?): Either<Failure, Success> {
        return withContext(dispatcher) {
            try {
                // params!! throws when params is null, and the catch below receives that
                // exception, so a missing params also comes back as a Failure instead of escaping.
                alternativesRepository.deleteAlternativesOfProduct(
                    originalProductId = params!!.productId,
                    orderUuid = params.orderUuid
                )
                Right(Success)
            } catch (e: Exception) {
                // An exception's message may be null, so it falls back to empty text before being
                // placed in UserError.
                Left(Failure(
                    UserError(
                        UserError.Type.UNHANDLED,
                        e.message ?: ""
                    )
                ))
            }
        }
    }

    data class Params(val productId: Long, val orderUuid: String)
    object Success
    data class Failure(val error: UserError)
}
