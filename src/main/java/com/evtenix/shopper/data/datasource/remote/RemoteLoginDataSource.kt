/*
 * Exchanges an email and password for an ApiToken, then gives the token to RestServiceManager
 * before passing it to the caller. manager.setToken runs before onSuccess, so the manager has
 * received the new token by the time the caller reacts. On failure, the whole UserErrorContainer
 * built by ErrorFactory reaches the caller, not only its userError.
 */
package com.evtenix.shopper.data.datasource.remote

import com.evtenix.shopper.android.commons.RestServiceManager
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.ApiToken
import com.evtenix.shopper.data.datasource.LoginDataSource
import com.evtenix.shopper.data.remote.service.LoginApiDefinitions
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class RemoteLoginDataSource(private val manager: RestServiceManager) : LoginDataSource {

    private val service: LoginApiDefinitions
        get() = manager.createService(LoginApiDefinitions::class.java)

    override fun doLogin(email: String, password: String, onSuccess: (ApiToken) -> Unit,
                         onError: (UserErrorContainer) -> Unit) {

        // The getter is read once, so the request uses a single service object instead of calling
        // createService again.
        val service = service
        service.getApiToken(email, password, "password", "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET",
                object : Callback<ApiToken> {
                    override fun success(newToken: ApiToken, response: Response) {
                        manager.setToken(newToken)
                        onSuccess(newToken)
                    }

                    // Every failure kind, whether HTTP, network or conversion, goes through
                    // ErrorFactory.make.
                    override fun failure(error: RetrofitError) {
                        onError(ErrorFactory.make(error))
                    }
                })
    }
}
