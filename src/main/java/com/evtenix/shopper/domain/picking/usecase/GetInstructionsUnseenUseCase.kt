/*
 * Exposes the repository's live count of unseen instructions for one order product as a Flow,
 * wrapping each count it receives in a Result.
 */
package com.evtenix.shopper.domain.picking.usecase

import com.evtenix.shopper.data.repository.InstructionsRepository
import com.evtenix.shopper.logic.usecase.FlowableUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetInstructionsUnseenUseCase(
    private val repository: InstructionsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowableUseCase<GetInstructionsUnseenUseCase.Result, GetInstructionsUnseenUseCase.Params> {

    class Params(val orderUuid: String, val branchProductId: Long)
    data class Result(val count: Int)

    /**
     * Nothing runs until the flow is collected. A null params then throws inside the flow and
     * reaches the collector, and flowOn runs the repository collection on the dispatcher.
     */
    override fun execute(params: Params?): Flow<Result> = flow {
        repository.getUnseenInstructionsCount(params!!.orderUuid, params.branchProductId).collect {
            emit(Result(it))
        }
    }.flowOn(dispatcher)
}
