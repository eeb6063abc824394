/*
 * Marks a room as read up to the given last message by passing both identifiers straight to the
 * chat manager, with no result.
 */
package com.evtenix.chat.core.domain.usecase

import com.evtenix.chat.core.data.chat.ChatManager

class MarkRoomAsReadUseCase(private val chatManager: ChatManager) : SynchronousUseCase<MarkRoomAsReadUseCase.Params, Unit> {
    override fun execute(params: Params) {
        chatManager.markRoomAsRead(params.roomId, params.lastMessageId)
    }

    class Params(val roomId: String, val lastMessageId: String)
}
