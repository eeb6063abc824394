package com.evtenix.chat.core.domain.usecase

import com.evtenix.chat.core.data.chat.ChatManager
import com.evtenix.chat.core.domain.model.ChatCursor

/**
 * Returns the read cursors of the room's members, by user id.
 */
class GetMembersCursorsUseCase(private val chatManager: ChatManager) : SynchronousUseCase<String, Map<String, ChatCursor>> {

    override fun execute(params: String): Map<String, ChatCursor> = chatManager.getMembersCursors(params)
}
