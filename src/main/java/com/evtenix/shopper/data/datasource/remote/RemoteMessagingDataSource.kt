/*
 * Fetches a chat token for the given chat provider from the messaging API, always sending
 * "shopper" as the first argument.
 */
package com.evtenix.shopper.data.datasource.remote

import com.evtenix.chat.core.data.entity.TokenResponse
import com.evtenix.shopper.android.commons.RestServiceManager
import com.evtenix.shopper.data.datasource.MessagingDataSource
import com.evtenix.shopper.data.remote.service.MessagingApiDefinition

class RemoteMessagingDataSource(private val serviceManager: RestServiceManager) : MessagingDataSource {

    /**
     * The request runs on the calling thread and its result is returned directly, with no
     * callback. Request errors therefore surface from this call.
     */
    override fun fetchMessagingApiToken(chatProvider: String): TokenResponse {
        return service.fetchMessagingApiToken("shopper", chatProvider)
    }

    private val service: MessagingApiDefinition
        get() = serviceManager.createService(MessagingApiDefinition::class.java)
}
