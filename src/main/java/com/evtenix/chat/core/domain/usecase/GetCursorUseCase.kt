package com.evtenix.chat.core.domain.usecase

import com.evtenix.chat.core.data.chat.ChatManager
import com.evtenix.chat.core.domain.model.ChatCursor

/**
 * Returns the current user's read cursor in the room.
 */
class GetCursorUseCase(private val chatManager: ChatManager) : SynchronousUseCase<String, ChatCursor> {

    override fun execute(params: String): ChatCursor = chatManager.getCurrentUserCursor(params)
}
