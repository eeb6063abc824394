/*
 * Counts the instructions attached to one branch product of an order, running the repository call
 * on a dispatcher that defaults to IO. Null params and any thrown exception both come back as
 * Left(Failure) wrapping an UNHANDLED UserError, so callers handle failure through Either rather
 * than catching exceptions.
 */
package com.evtenix.shopper.android.domain.usecase

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.repository.InstructionsRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetProductInstructionsCountUseCase(
    private val instructionsRepository: InstructionsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SuspendableResultUseCase<Either<GetProductInstructionsCountUseCase.Failure, GetProductInstructionsCountUseCase.Success>, GetProductInstructionsCountUseCase.Params> {

    /**
     * withContext moves the whole body onto the dispatcher, including the null check. The
     * return@withContext labels return from that lambda, not from execute.
     */
    override suspend fun execute(params: Params?): Either<Failure, Success> = withContext(dispatcher) {
        try {
            if(params == null)
                return@withContext Either.Left(generateError("Invalid params"))

            val instructionsCount = instructionsRepository.getProductInstructionsCount(
                params.orderUuid, params.branchProductId
            )
            return@withContext Either.Right(Success(instructionsCount))
        } catch (ex: Exception) {
            // An exception with no message produces an error whose message is an empty string.
            return@withContext Either.Left(generateError(ex.message ?: ""))
        }
    }

    data class Params(
        val orderUuid: String,
        val branchProductId: Long
    )

    data class Success(val instructionsCount: Int)
    data class Failure(val error: UserError)

    /**
     * Every failure path shares this helper, so they all use the UNHANDLED type.
     */
    private fun generateError(message: String): Failure {
        return Failure(
            UserError(
                UserError.Type.UNHANDLED,
                message
            )
        )
    }
}
