package com.evtenix.chat.core.domain.usecase

import com.evtenix.chat.core.data.chat.ChatManager
import com.evtenix.chat.core.domain.model.ChatMessage
import com.evtenix.chat.core.utils.ThreadRunner

/**
 * Fetches one page of a room's messages, newest first: the newest page, or the page older than
 * fetchFromId. Both callbacks are passed through the runner.
 */
class FetchMessagesUseCase(
    private val chatManager: ChatManager,
    private val getUnsentMessagesUseCase: GetUnsentMessagesUseCase,
    private val runner: ThreadRunner
) {

    fun execute(
        params: Params,
        onError: ((Throwable) -> Unit)? = null,
        onCompleted: (List<ChatMessage>) -> Unit
    ) {
        chatManager.fetchMessages(
            roomId = params.roomId,
            fetchFromId = params.fetchFromId,
            limit = ChatManager.MESSAGES_PER_PAGE,
            onError = { error -> runner.run(onError, error) },
            onResult = { messages ->
                // Unsent messages are newer than every sent one, so they head the newest page only.
                val unsentMessages = if (params.includeUnsentMessages && params.fetchFromId == null) {
                    getUnsentMessagesUseCase.execute(params.roomId).reversed()
                } else {
                    emptyList()
                }
                runner.run(onCompleted, unsentMessages + messages)
            }
        )
    }

    class Params(
        val roomId: String,
        val fetchFromId: String? = null,
        val includeUnsentMessages: Boolean = false
    )
}
