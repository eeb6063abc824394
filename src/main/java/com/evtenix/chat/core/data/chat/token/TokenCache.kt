/*
 * Stores, returns and clears a token whose lifetime is given in seconds.
 */
package com.evtenix.chat.core.data.chat.token

import com.evtenix.chat.core.data.entity.TokenResponse

interface TokenCache {
    fun cache(token: String, expiresIn: Long)
    fun getTokenFromCache(): TokenResponse?
    fun clearCache()
}
