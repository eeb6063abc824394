/*
 * Reports the app's capabilities for an order by wrapping the list in AppCapabilities and posting
 * it through a service from RestServiceManager. The call is fire-and-forget: success is ignored
 * and failure is only logged to Crashlytics. Callers therefore never learn whether the send
 * worked.
 */
package com.evtenix.shopper.data.datasource.remote

import com.evtenix.shopper.android.commons.RestServiceManager
import com.evtenix.shopper.data.datasource.ApplicationDataSource
import com.evtenix.shopper.data.remote.service.AppCapabilities
import com.evtenix.shopper.data.remote.service.ApplicationApiDefinitions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class RemoteApplicationDataSource(
    private val restServiceManager: RestServiceManager
) : ApplicationDataSource, BaseRemoteDataSource<ApplicationApiDefinitions> {
    override fun getService(): ApplicationApiDefinitions = restServiceManager.createService(
        ApplicationApiDefinitions::class.java
    )

    override suspend fun sendAppCapabilities(orderUuid: String, capabilities: List<String>) {
        this.getService().sendAppCapabilities(
            orderUuid = orderUuid,
            capabilities = AppCapabilities(capabilities),
            callback = object : Callback<Unit> {
                // The endpoint returns Unit, so there is nothing to handle on success.
                override fun success(t: Unit?, response: Response?) {}
                override fun failure(error: RetrofitError?) {
                    val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
                    // The HTTP reason phrase is used when a response exists; failures without a
                    // response, or with no reason, fall back to the fixed message.
                    val errorMessage =
                        error?.response?.reason ?: "An error occurred while sending app capabilities"
                    firebaseCrashlytics.log(errorMessage)
                }
            }
        )
    }
}
