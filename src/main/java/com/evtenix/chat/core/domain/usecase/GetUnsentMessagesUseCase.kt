package com.evtenix.chat.core.domain.usecase

import com.evtenix.chat.core.data.chat.ChatManager
import com.evtenix.chat.core.domain.model.ChatMessage

/**
 * Returns the room's messages not accepted by the server yet (pending or failed), oldest first.
 */
class GetUnsentMessagesUseCase(private val chatManager: ChatManager) : SynchronousUseCase<String, List<ChatMessage>> {

    override fun execute(params: String): List<ChatMessage> = chatManager.getCachedUnsentMessages(params)
}
