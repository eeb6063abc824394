/*
 * A contract for setting the auth token and host, and for creating typed REST service
 * implementations from definition classes.
 */
package com.evtenix.shopper.android.commons

import com.evtenix.shopper.commons.ApiToken

interface RestServiceManager {
    fun setToken(newToken: ApiToken)

    fun setHost(newHost: String)

    fun <T : Any> createService(apiDefinition: Class<out T>): T
}
