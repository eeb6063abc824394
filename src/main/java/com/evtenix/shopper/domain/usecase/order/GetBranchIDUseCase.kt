/*
 * Looks up the branch ID for an order through OrderRepository on a background dispatcher and
 * returns it as Either, with a non-blank ID in Success and every other outcome in Failure.
 */
package com.evtenix.shopper.domain.usecase.order

import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetBranchIDUseCase(
    private val orderRepository: OrderRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SuspendableResultUseCase<Either<GetBranchIDUseCase.Failure, GetBranchIDUseCase.Success>, GetBranchIDUseCase.Params> {

    override suspend fun execute(params: Params?): Either<Failure, Success> {
        // The dispatcher defaults to Dispatchers.IO and can be replaced through the constructor.
        return withContext(dispatcher) {
            params?.let {
                orderRepository.getBranchID(it.orderId)?.let { branchID ->
                    if (branchID.isBlank()) {
                        Either.Left(Failure(branchID = null))
                    } else {
                        Either.Right(Success(branchID = branchID))
                    }
                } ?: Either.Left(Failure(branchID = null))
            } ?: Either.Left(Failure(branchID = null))
        }
    }

    data class Params(val orderId: String?)

    data class Success(val branchID: String)

    data class Failure(val branchID: String?)
}
