package com.evtenix.chat.core.domain.usecase

import com.evtenix.chat.core.data.chat.ChatManager
import com.evtenix.chat.core.domain.model.ChatMessage
import com.evtenix.chat.core.utils.ThreadRunner

/**
 * Connects with the room's provider and gives the messages newer than the current user's read
 * cursor. Both callbacks are passed through the runner.
 */
class GetUnreadMessagesUseCase(
    private val chatManagers: Map<String, ChatManager>,
    private val runner: ThreadRunner
) {

    fun execute(params: Params, onSuccess: (List<ChatMessage>) -> Unit, onError: (Throwable) -> Unit) {
        val chatManager = chatManagers[params.provider]
            ?: return onError(Throwable("unsupported provider ${params.provider}"))

        chatManager.connect(
            onFailure = { error -> runner.run(onError, error) },
            onSuccess = {
                chatManager.fetchUnreadMessages(
                    roomId = params.roomId,
                    onSuccess = { messages -> runner.run(onSuccess, messages) },
                    onError = { error -> runner.run(onError, error) }
                )
            }
        )
    }

    class Params(val roomId: String, val provider: String)
}
