/*
 * Loads the call history of an order by its uuid from the communication repository and maps the
 * returned calls through CallHistory.Mapper.mapAll before passing the list to onSuccess.
 */
package com.evtenix.shopper.logic.usecase.communication

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.repository.CommunicationRepository
import com.evtenix.shopper.logic.model.CallHistory
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase

open class GetOrderCallsUseCase(private val repository: CommunicationRepository) :
    AsynchronousUseCase<List<CallHistory>, UserError, String> {

    override fun execute(params: String?, onSuccess: ((List<CallHistory>) -> Unit)?, onError: ((UserError) -> Unit)?) {
        // A null uuid is reported through onError as an EXCEPTION-type error without calling the
        // repository.
        if (params == null) {
            onError?.invoke(UserError(UserError.Type.EXCEPTION, "Null orderUuid pass as params"))
        } else {
            repository.getOrderCalls(
                uuid = params,
                onSuccess = { backCalls ->
                    onSuccess?.invoke(CallHistory.Mapper.mapAll(backCalls))
                },
                onFailure = { onError?.invoke(it) }
            )
        }
    }
}
