package com.evtenix.chat.core.domain.usecase

import com.evtenix.chat.core.data.chat.ChatManager
import com.evtenix.chat.core.domain.model.ChatRoom

/**
 * Returns the room as last known by the chat manager, or null when it is not loaded.
 */
class FetchRoomUseCase(private val chatManager: ChatManager) : SynchronousUseCase<String, ChatRoom?> {

    override fun execute(params: String): ChatRoom? = chatManager.getRoom(params)
}
