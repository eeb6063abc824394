/*
 * Maps a chat-capabilities response to a domain model holding an availability flag and a list of
 * topics.
 */
package com.evtenix.shopper.android.domain.models

import com.evtenix.shopper.data.remote.response.SomChatCapabilitiesResponse
import com.evtenix.shopper.logic.BaseMapper

data class SomChatCapabilities(
    val available: Boolean = false,
    val topics: List<Topic>
) {
    companion object Mapper : BaseMapper<SomChatCapabilities, SomChatCapabilitiesResponse>() {
        override fun map(input: SomChatCapabilitiesResponse): SomChatCapabilities {
            // Topics are converted through the Topic mapper before being stored, while available
            // is copied unchanged.
            val topics = Topic.Mapper.mapAll(input.topics)
            return SomChatCapabilities(
                available = input.available,
                topics = topics
            )
        }
    }
}
