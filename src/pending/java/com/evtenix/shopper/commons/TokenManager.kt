package com.evtenix.shopper.commons

/**
 * Holds the current API token and whether it is up to date.
 */
interface TokenManager {
    var apiToken: ApiToken
    var isUpdated: Boolean
    fun removeApiToken()
}
