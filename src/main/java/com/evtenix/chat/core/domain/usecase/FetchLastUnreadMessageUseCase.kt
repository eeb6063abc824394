package com.evtenix.chat.core.domain.usecase

import com.evtenix.chat.core.data.chat.ChatManager
import com.evtenix.chat.core.domain.model.ChatMessage
import com.evtenix.chat.core.utils.ThreadRunner

/**
 * Gives the room's newest message when the current user has not read it yet (created after the
 * user's read cursor), else null.
 */
class FetchLastUnreadMessageUseCase(
    chatManager: ChatManager,
    private val fetchRoomLastMessageUseCase: FetchRoomLastMessageUseCase,
    private val getCursorUseCase: GetCursorUseCase,
    private val runner: ThreadRunner
) {

    fun execute(roomId: String, onError: ((Throwable) -> Unit)? = null, onCompleted: (ChatMessage?) -> Unit) {
        fetchRoomLastMessageUseCase.execute(
            roomId = roomId,
            onError = { error -> runner.run(onError, error) },
            onCompleted = { lastMessage ->
                val readUntil = getCursorUseCase.execute(roomId).updatedAt
                runner.run(onCompleted, lastMessage?.takeIf { it.isSent && it.createdAt > readUntil })
            }
        )
    }
}
