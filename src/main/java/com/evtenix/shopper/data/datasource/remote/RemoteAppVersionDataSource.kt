/*
 * Fetches version information for the Android platform and a given app version string through a
 * service that RestServiceManager builds. Outcomes are reported through callbacks: a non-null
 * response body goes to onSuccess, and a Retrofit failure becomes a UserError for onError.
 */
package com.evtenix.shopper.data.datasource.remote

import com.evtenix.shopper.android.commons.RestServiceManager
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.datasource.RemoteAppVersionSource
import com.evtenix.shopper.data.feature.appversion.AppVersionResponse
import com.evtenix.shopper.data.remote.service.AppVersionApiDefinitions
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class RemoteAppVersionDataSource(
    private val manager: RestServiceManager
) : RemoteAppVersionSource {

    /**
     * A new service is requested from the manager on every call, and nothing is cached in this
     * class.
     */
    private fun getService(): AppVersionApiDefinitions =
        manager.createService(AppVersionApiDefinitions::class.java)

    override fun getAppVersion(
        appVersion: String,
        onSuccess: (AppVersionResponse) -> Unit,
        onError: (UserError) -> Unit
    ) {
        getService().getAppVersion(
            platform = "android",
            version = appVersion,
            callback = object : Callback<AppVersionResponse> {
                override fun success(
                    appVersionResponse: AppVersionResponse?, response: Response?
                ) {
                    // A null body is dropped silently, so neither onSuccess nor onError runs and a
                    // caller waiting for an outcome never gets one.
                    appVersionResponse?.let {
                        onSuccess(it)
                    }
                }

                override fun failure(error: RetrofitError?) {
                    val errorContainer = ErrorFactory.make(error)
                    val inError = errorContainer.userError
                    onError(inError)
                }
            }
        )
    }
}
