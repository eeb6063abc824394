/*
 * Contract for storing and removing an ApiToken, plus an updated flag.
 */
package com.evtenix.shopper.commons

interface TokenManager {
    fun getApiToken(): ApiToken?
    fun setApiToken(apiToken: ApiToken?)
    fun isUpdated(): Boolean
    fun setUpdated(updated: Boolean)
    fun removeApiToken()
}
