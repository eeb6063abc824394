/*
 * Forwards a call request for an order to the communication repository. The repository's data-free
 * success is passed on as Unit, and its failure goes unchanged to onError.
 */
package com.evtenix.shopper.logic.usecase.communication

import com.evtenix.shopper.android.enums.CallOptions
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.repository.CommunicationRepository
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase

open class RequestCallUseCase(
  private val repository: CommunicationRepository
) : AsynchronousUseCase<Unit, UserError, RequestCallUseCase.Params> {
  override fun execute(
    params: Params?,
    onSuccess: ((Unit) -> Unit)?,
    onError: ((UserError) -> Unit)?
  ) {
    // Null params skip the repository entirely and report an EXCEPTION-type error through onError.
    if (params != null) {
      repository.requestCall(
        uuid = params.uuid,
        callOptions = params.callOptions,
        onSuccess = {onSuccess?.invoke(Unit)},
        onFailure = { error -> onError?.invoke(error)}
      )
    } else {
      onError?.invoke(
        UserError(
          UserError.Type.EXCEPTION,
          "Null orderUuid pass as params"
        )
      )
    }
  }

  data class Params(val uuid: String, val callOptions: CallOptions)
}
