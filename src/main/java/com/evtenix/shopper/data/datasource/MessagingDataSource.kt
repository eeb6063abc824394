/*
 * Declares a blocking fetch of a messaging API token for a chat provider.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.chat.core.data.entity.TokenResponse

interface MessagingDataSource {
    fun fetchMessagingApiToken(chatProvider: String): TokenResponse
}
