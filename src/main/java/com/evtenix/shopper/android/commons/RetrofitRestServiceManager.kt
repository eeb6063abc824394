/*
 * Implements RestServiceManager by delegating to the injected TokenManager and the shared RestApi
 * object. setToken stores the token through the token manager. setHost re-initializes RestApi with
 * the config helper, the new host, that same token manager, a new CustomCrashlyticsLogger and the
 * tracker. createService hands the definition class straight to RestApi.
 */
package com.evtenix.shopper.android.commons

import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.network.DataConfigHelper
import com.evtenix.shopper.android.network.RestApi
import com.evtenix.shopper.commons.ApiToken
import com.evtenix.shopper.commons.TokenManager

class RetrofitRestServiceManager(
    private val tokenManager: TokenManager,
    private val dataConfigHelper: DataConfigHelper,
    private val tracker: Tracker,
) : RestServiceManager {

    override fun setToken(newToken: ApiToken) {
        tokenManager.setApiToken(newToken)
    }

    override fun setHost(newHost: String) {
        RestApi.initialize(
            dataConfigHelper,
            newHost,
            tokenManager,
            CustomCrashlyticsLogger(),
            tracker,
        )
    }

    override fun <T : Any> createService(apiDefinition: Class<out T>): T =
        RestApi.createService(apiDefinition)
}
