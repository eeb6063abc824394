/*
 * Groups login and host storage. Credentials go to the login source, and the host value goes to a
 * separate host source.
 */
package com.evtenix.shopper.data.repository.shopper

import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.ApiToken
import com.evtenix.shopper.data.datasource.HostDataSource
import com.evtenix.shopper.data.datasource.LoginDataSource
import com.evtenix.shopper.data.repository.LoginRepository

class DataLoginRepository(
    private val loginDataSource: LoginDataSource,
    private val hostDataSource: HostDataSource
) : LoginRepository {

    override fun doLogin(
        email: String,
        password: String,
        onSuccess: (ApiToken) -> Unit,
        onError: (UserErrorContainer) -> Unit
    ) {
        // The ApiToken reaches onSuccess unchanged. This class does not store it.
        loginDataSource.doLogin(email, password, onSuccess, onError)
    }

    override fun saveHost(host: String) {
        // This is independent of doLogin. Nothing here makes the host get saved before or after a
        // login.
        hostDataSource.saveHost(host)
    }
}
