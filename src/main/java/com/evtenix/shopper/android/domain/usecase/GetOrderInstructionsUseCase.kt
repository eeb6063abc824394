/*
 * Fetches one order's instructions from the instructions repository and maps them into
 * OrderInstruction models through a callback-style use case. The string params is the order id,
 * and either callback may be null, in which case that outcome is dropped.
 */
package com.evtenix.shopper.android.domain.usecase

import com.evtenix.shopper.android.domain.models.OrderInstruction
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.repository.InstructionsRepository
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase

open class GetOrderInstructionsUseCase(private val repository: InstructionsRepository) :
        AsynchronousUseCase<List<OrderInstruction>, UserError, String> {

    override fun execute(
            params: String?,
            onSuccess: ((List<OrderInstruction>) -> Unit)?,
            onError: ((UserError) -> Unit)?
    ) {
        if (params != null) {
            repository.getOrderInstructions(params, { instructions ->
                onSuccess?.invoke(OrderInstruction.Mapper.mapAll(instructions))
            }, { error ->
                onError?.invoke(error)
            })
        } else {
            // A null order id never reaches the repository and fails at once with an
            // EXCEPTION-type error.
            onError?.invoke(UserError(UserError.Type.EXCEPTION, "Null orderUuid pass as params"))
        }
    }
}
