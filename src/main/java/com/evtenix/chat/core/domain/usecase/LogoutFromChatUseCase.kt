package com.evtenix.chat.core.domain.usecase

import com.evtenix.chat.core.data.chat.ChatManager
import com.evtenix.chat.core.data.chat.draft.DraftMessageDataSource
import com.evtenix.chat.core.utils.ThreadRunner
import java.util.concurrent.atomic.AtomicInteger

/**
 * Signs the user out of every chat provider: drafts are dropped, the push token unregistered,
 * the connection closed and the stored chat user cleared. Both callbacks go through the runner.
 */
class LogoutFromChatUseCase(
    private val chatManagers: Map<String, ChatManager>,
    private val draftRepository: DraftMessageDataSource,
    private val runner: ThreadRunner
) {

    fun execute(executeFailure: (Throwable) -> Unit, executeSuccess: () -> Unit) {
        draftRepository.removeAll()
        val remaining = AtomicInteger(chatManagers.size)
        chatManagers.values.forEach { chatManager ->
            val disconnect = {
                chatManager.disconnect(
                    onError = { error -> runner.run(executeFailure, error) },
                    onResult = {
                        chatManager.clearCurrentUser()
                        if (remaining.decrementAndGet() == 0) runner.run(executeSuccess)
                    }
                )
            }
            // The push token can only be unregistered while connected; a failure there is reported
            // and the logout goes on.
            chatManager.unregisterForRemoteNotifications(
                onError = { error ->
                    runner.run(executeFailure, error)
                    disconnect()
                },
                onResult = { disconnect() }
            )
        }
    }
}
