package com.evtenix.chat.core.domain.usecase

import com.evtenix.chat.core.data.chat.ChatManager
import com.evtenix.chat.core.domain.model.ChatMessage
import com.evtenix.chat.core.utils.ThreadRunner

/**
 * Gives the room's newest message, unsent ones included, or null for an empty room.
 */
class FetchRoomLastMessageUseCase(
    chatManager: ChatManager,
    private val fetchMessagesUseCase: FetchMessagesUseCase,
    private val runner: ThreadRunner
) {

    fun execute(roomId: String, onError: ((Throwable) -> Unit)? = null, onCompleted: (ChatMessage?) -> Unit) {
        fetchMessagesUseCase.execute(
            params = FetchMessagesUseCase.Params(roomId, includeUnsentMessages = true),
            onError = { error -> runner.run(onError, error) },
            onCompleted = { messages -> runner.run(onCompleted, messages.firstOrNull()) }
        )
    }
}
