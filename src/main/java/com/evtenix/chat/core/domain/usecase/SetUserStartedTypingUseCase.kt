/*
 * Tells the chat manager that the user started typing in the room whose id is the String
 * parameter. The manager's failure or success reaches onError or onComplete through the thread
 * runner.
 */
package com.evtenix.chat.core.domain.usecase

import com.evtenix.chat.core.data.chat.ChatManager
import com.evtenix.chat.core.utils.ThreadRunner

class SetUserStartedTypingUseCase(
    private val chatManager: ChatManager,
    override val runner: ThreadRunner
) : CompletableUseCase<String, Throwable> {

    override fun execute(params: String, onError: ((Throwable) -> Unit)?, onComplete: () -> Unit) =
        chatManager.setUserStartedTyping(
            roomId = params,
            onFailure = { error -> runner.run(onError, error) },
            onSuccess = { runner.run(onComplete) }
        )
}
