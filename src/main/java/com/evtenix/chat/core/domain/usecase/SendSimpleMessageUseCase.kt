/*
 * Sends a text message tagged with the TEXT element type name through the chat manager, then
 * clears the room's draft. The manager's failure and success callbacks reach onError and
 * onComplete through the thread runner.
 */
package com.evtenix.chat.core.domain.usecase

import com.evtenix.chat.core.data.chat.ChatManager
import com.evtenix.chat.core.data.chat.draft.DraftMessageDataSource
import com.evtenix.chat.core.domain.model.ElementType
import com.evtenix.chat.core.utils.ThreadRunner

class SendSimpleMessageUseCase(
    private val chatManager: ChatManager,
    private val repository: DraftMessageDataSource,
    override val runner: ThreadRunner
) : CompletableUseCase<SendSimpleMessageUseCase.Params, Throwable> {

    override fun execute(params: Params, onError: ((Throwable) -> Unit)?, onComplete: () -> Unit) {
        chatManager.sendMessage(
            roomId = params.roomId,
            type = ElementType.TEXT.name,
            message = params.message,
            onFailure = { error -> runner.run(onError, error) },
            onSuccess = { runner.run(onComplete) }
        )
        // This runs after sendMessage returns, not inside onSuccess, so it does not wait for the
        // send to succeed; the draft is cleared even when the send later fails.
        repository.setDraftMessage(roomId = params.roomId, draftMessage = null)
    }

    class Params(val roomId: String, val message: String)
}
