/*
 * A contract for logging in with email and password, which yields an ApiToken or a
 * UserErrorContainer, and for storing a host string.
 */
package com.evtenix.shopper.data.repository

import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.ApiToken

interface LoginRepository {
    fun doLogin(email: String, password: String, onSuccess: (ApiToken) -> Unit, onError: (UserErrorContainer) -> Unit)
    fun saveHost(host: String)
}
