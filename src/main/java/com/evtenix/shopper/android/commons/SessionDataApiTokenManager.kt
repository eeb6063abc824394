/*
 * Keeps the API token in memory, backed by TokenPreferences, and tracks an updated flag. Reads
 * prefer the cached token and otherwise parse the stored JSON string with Gson. setApiToken and
 * removeApiToken update memory and preferences together, then set the flag true or false
 * respectively.
 */
package com.evtenix.shopper.android.commons

import com.evtenix.shopper.android.utils.interfaces.TokenPreferences
import com.evtenix.shopper.commons.ApiToken
import com.evtenix.shopper.commons.TokenManager
import com.google.gson.Gson

class SessionDataApiTokenManager(
    private val tokenPreferences: TokenPreferences,
) : TokenManager {
    private var apiToken: ApiToken? = null

    /**
     * This starts true, so a fresh manager reports updated until removeApiToken clears it.
     */
    private var updated = true

    override fun isUpdated(): Boolean {
        synchronized(this) {
            return updated
        }
    }

    override fun setUpdated(updated: Boolean) {
        synchronized(this) {
            this.updated = updated
        }
    }

    override fun getApiToken(): ApiToken? {
        if (apiToken?.accessToken.isNullOrEmpty().not()) return apiToken
        val jsonToken = tokenPreferences.getToken() ?: return apiToken
        // The parsed token is not cached here, so later calls parse the preferences again until
        // setApiToken fills the field. If Gson yields null, the cached value is returned, which
        // may be null or hold an empty access token.
        return Gson().fromJson(jsonToken, ApiToken::class.java) ?: apiToken
    }

    override fun setApiToken(apiToken: ApiToken?) {
        this.apiToken = apiToken
        tokenPreferences.setToken(apiToken)
        setUpdated(true)
    }

    override fun removeApiToken() {
        this.apiToken = null
        tokenPreferences.setToken(null)
        setUpdated(false)
    }
}
