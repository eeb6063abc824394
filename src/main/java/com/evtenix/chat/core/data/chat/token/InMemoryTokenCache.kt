/*
 * Keeps one token in memory and treats it as expired CACHE_EXPIRY_TOLERANCE seconds before its
 * real expiry.
 */
package com.evtenix.chat.core.data.chat.token

import com.evtenix.chat.core.data.entity.TokenResponse

internal const val CACHE_EXPIRY_TOLERANCE = 600 // seconds

internal class InMemoryTokenCache(private val clock: Clock) : TokenCache {

    private var token: String? = null
    private var expiration: Long = -1

    override fun cache(token: String, expiresIn: Long) {
        this.token = token
        // For example, now 1000 with expiresIn 3600 gives 4000, and a lifetime of 600 seconds or
        // less is never served.
        this.expiration = clock.currentTimestampInSeconds() + expiresIn - CACHE_EXPIRY_TOLERANCE
    }

    override fun getTokenFromCache(): TokenResponse? {
        val nowInSeconds = clock.currentTimestampInSeconds()

        // Returns the remaining seconds until the token itself expires as the second value.
        return token?.takeIf { nowInSeconds < expiration }
            ?.let { TokenResponse(it, expiration + CACHE_EXPIRY_TOLERANCE - nowInSeconds) }
    }

    override fun clearCache() {
        token = null
        expiration = -1
    }
}
