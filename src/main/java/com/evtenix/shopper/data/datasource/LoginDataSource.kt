/*
 * Declares a callback-based email and password login that yields an ApiToken or a
 * UserErrorContainer.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.ApiToken

interface LoginDataSource {
    fun doLogin(email: String, password: String, onSuccess: (ApiToken) -> Unit, onError: (UserErrorContainer) -> Unit)
}
