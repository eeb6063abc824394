/*
 * Resolves an error container to a code string for onSuccess or to its userError for onError,
 * invoking at most one callback.
 */
package com.evtenix.shopper.logic.usecase.error

import com.evtenix.shopper.android.network.error.HTTPUserErrorContainer
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase

class ResolveErrorUseCase : AsynchronousUseCase<String, UserError, UserErrorContainer> {

    override fun execute(
        params: UserErrorContainer?,
        onSuccess: ((String) -> Unit)?,
        onError: ((UserError) -> Unit)?
    ) {
        // Only an HTTP container with a non-null code can reach onSuccess.
        if (params is HTTPUserErrorContainer && params.code != null) {
            // Falls back to onError when there is no success callback to receive the code
            params.code?.let {
                onSuccess?.invoke(it)
            } ?: let {
                onError?.invoke(params.userError)
            }
        } else {
            // Non-HTTP containers land here; a null params throws NullPointerException before any
            // callback runs.
            onError?.invoke(params!!.userError)
        }
    }
}
