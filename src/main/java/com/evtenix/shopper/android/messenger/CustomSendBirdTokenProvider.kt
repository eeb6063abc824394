/*
 * Supplies the chat layer with an access token by asking the messaging repository for one, keyed
 * by the provider id that SendBirdInjector reports.
 */
package com.evtenix.shopper.android.messenger

import com.evtenix.chat.core.data.chat.sendbird.SendBirdTokenProvider
import com.evtenix.chat.core.data.entity.TokenResponse
import com.evtenix.chat.core.di.SendBirdInjector
import com.evtenix.shopper.data.repository.MessagingRepository

class CustomSendBirdTokenProvider(
    private val providesMessagingRepository: MessagingRepository
) : SendBirdTokenProvider() {

    /**
     * The token comes straight back from the repository call, so the caller waits for it.
     */
    override fun fetchTokenSynchronously(): TokenResponse {
        return providesMessagingRepository.fetchMessagingApiToken(SendBirdInjector.getProviderId())
    }
}
