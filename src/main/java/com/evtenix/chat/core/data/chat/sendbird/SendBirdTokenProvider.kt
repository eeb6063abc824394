/*
 * Serves chat access tokens from a TokenCache and falls back to a blocking fetch that a subclass
 * supplies, which runs on a coroutine scope. On a miss, the fetched token is cached before it is
 * delivered on the main dispatcher. clearToken empties the cache, so the next fetchToken goes
 * remote.
 */
package com.evtenix.chat.core.data.chat.sendbird

import com.evtenix.chat.core.data.chat.token.ChatTokenProvider
import com.evtenix.chat.core.data.chat.token.Clock
import com.evtenix.chat.core.data.chat.token.InMemoryTokenCache
import com.evtenix.chat.core.data.chat.token.TokenCache
import com.evtenix.chat.core.data.entity.TokenResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class SendBirdTokenProvider(
    private val tokenCache: TokenCache = InMemoryTokenCache(Clock()),
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) : ChatTokenProvider {

    override fun fetchToken(onError: (Throwable) -> Unit, onResult: (TokenResponse) -> Unit) {
        val token = tokenCache.getTokenFromCache()
        // A hit calls onResult at once on the caller's thread, while a miss returns immediately
        // and answers later.
        if (token == null) {
            fetchTokenFromRemote(onError, onResult)
        } else {
            onResult(token)
        }
    }

    /**
     * Runs on the scope's dispatcher, IO by default, so it may block.
     */
    @Throws(Throwable::class)
    abstract fun fetchTokenSynchronously(): TokenResponse

    private fun fetchTokenFromRemote(
        onError: (Throwable) -> Unit,
        onResult: (TokenResponse) -> Unit
    ) {
        scope.launch {
            try {
                val token = fetchTokenSynchronously()
                tokenCache.cache(token.accessToken, token.expiresIn)
                withContext(Dispatchers.Main) {
                    onResult(token)
                }
            } catch (throwable: Throwable) {
                // Runs on the scope's dispatcher, not Main, and also catches anything thrown by
                // onResult.
                onError(throwable)
            }
        }
    }

    override fun clearToken() {
        tokenCache.clearCache()
    }
}
