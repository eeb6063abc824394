/*
 * Asks the repository to assign a Som, then maps a successful response to Som or passes the
 * UserError on unchanged.
 */
package com.evtenix.shopper.logic.usecase.som

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.repository.SomRepository
import com.evtenix.shopper.logic.model.som.Som
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase

open class RequestSomAssignmentUseCase(private val repository: SomRepository)
    : AsynchronousUseCase<Som, UserError, String?> {

    override fun execute(
        params: String?,
        onSuccess: ((Som) -> Unit)?,
        onError: ((UserError) -> Unit)?
    ) {

        // Either callback may be null, in which case that outcome is dropped. A null success
        // response throws inside the success callback.
        repository.doSomAssignmentRequest(params!!, { response ->
            onSuccess?.invoke(Som.Mapper.map(response!!))
        }, {
            onError?.invoke(it)
        })
    }
}
