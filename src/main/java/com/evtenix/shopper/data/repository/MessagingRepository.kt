/*
 * A contract that returns a TokenResponse for a chat provider as a direct return value, with no
 * callback or error type.
 */
package com.evtenix.shopper.data.repository

import com.evtenix.chat.core.data.entity.TokenResponse

interface MessagingRepository {
    fun fetchMessagingApiToken(chatProvider: String): TokenResponse
}
