/*
 * Fetches the pending actions from the remote API and wraps the Retrofit callback as a suspending
 * call returning Either. A non-null body resumes with Right. A null body or a network failure
 * resumes with Left, carrying the error container built by the injected ErrorFactory.
 */
package com.evtenix.shopper.data.datasource.remote

import com.evtenix.shopper.android.commons.RestServiceManager
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.datasource.RemotePendingActionsSource
import com.evtenix.shopper.data.feature.onboardingchecking.PendingActionsResponse
import com.evtenix.shopper.data.remote.service.PendingActionsApiDefinitions
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class RemotePendingActionsDataSource(
    private val manager: RestServiceManager,
    private val errorFactory: ErrorFactory
): RemotePendingActionsSource {

    private fun getService(): PendingActionsApiDefinitions {
        return manager.createService(PendingActionsApiDefinitions::class.java)
    }

    /**
     * The caller can be cancelled while waiting, but no cancellation handler is registered, so the
     * Retrofit request itself keeps running.
     */
    override suspend fun getPendingActions(): Either<UserErrorContainer, PendingActionsResponse> = suspendCancellableCoroutine { cont ->
        getService().getPendingActions(object: Callback<PendingActionsResponse> {
            override fun success(pendingActionsResponse: PendingActionsResponse?, response: Response?) {
                if (pendingActionsResponse != null) {
                    cont.resume(Either.Right(pendingActionsResponse))
                } else {
                    // An empty body is wrapped as an unexpected RetrofitError so it takes the same
                    // error-building path as a network failure; response may be null, in which
                    // case the url passed is null.
                    cont.resume(Either.Left(errorFactory.makeError(
                        RetrofitError.unexpectedError(response?.url, IllegalStateException("Empty response body"))
                    )))
                }
            }

            override fun failure(error: RetrofitError) {
                cont.resume(Either.Left(errorFactory.makeError(error)))
            }
        })
    }
}
