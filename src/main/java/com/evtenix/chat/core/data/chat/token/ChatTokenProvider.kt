/*
 * Delivers an access token through callbacks and discards any stored token.
 */
package com.evtenix.chat.core.data.chat.token

import com.evtenix.chat.core.data.entity.TokenResponse

interface ChatTokenProvider {
    fun fetchToken(onError: (Throwable) -> Unit, onResult: (TokenResponse) -> Unit)
    fun clearToken()
}
