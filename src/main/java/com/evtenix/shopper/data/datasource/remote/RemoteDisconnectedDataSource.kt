/*
 * Loads onboarding data from the RestApi service and exposes it as a suspend call returning an
 * Either. The injected ErrorFactory instance turns any failure into a UserErrorContainer.
 */
package com.evtenix.shopper.data.datasource.remote

import com.evtenix.shopper.android.network.RestApi
import com.evtenix.shopper.android.network.RestApiDefinitions
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.android.network.responses.OnBoarding
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.datasource.DisconnectedDataSource
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class RemoteDisconnectedDataSource(
    private val errorFactory: ErrorFactory
) : DisconnectedDataSource, BaseRemoteDataSource<RestApiDefinitions> {

    /**
     * The service comes from the static RestApi rather than from an injected RestServiceManager.
     */
    override fun getService(): RestApiDefinitions = RestApi.getService()

    override suspend fun fetchGetOnBoarding(): Either<UserErrorContainer, OnBoarding> {
        // The caller can be cancelled while waiting. No cancellation handler is registered, so the
        // Retrofit request keeps running, and a resume after cancellation is ignored.
        return suspendCancellableCoroutine { continuation ->
            getService().getOnBoarding(object : Callback<OnBoarding> {
                override fun success(t: OnBoarding, response: Response?) {
                    continuation.resume(Either.Right(t))
                }

                override fun failure(error: RetrofitError?) {
                    // makeError is called on the injected instance, not through a static
                    // ErrorFactory call.
                    val errorContainer = errorFactory.makeError(error)
                    continuation.resume(Either.Left(errorContainer))
                }
            })
        }
    }
}
