/*
 * Subscribes to a room on a chat manager chosen by provider name. execute looks the manager up,
 * and doSubscribe first connects. Only after the connection succeeds does it subscribe to the room
 * with the given listeners. Failures from either step, and the final success, reach the caller
 * through the thread runner.
 */
package com.evtenix.chat.core.domain.usecase

import com.evtenix.chat.core.data.chat.ChatManager
import com.evtenix.chat.core.listener.ChatRoomListeners
import com.evtenix.chat.core.utils.ThreadRunner

class SubscribeToRoomUseCase(
    private val chatManagers: Map<String, ChatManager>,
    override val runner: ThreadRunner
) : CompletableUseCase<SubscribeToRoomUseCase.Params, Throwable> {

    override fun execute(params: Params, onError: ((Throwable) -> Unit)?, onComplete: () -> Unit) {
        // An unknown provider calls onError directly, not through the runner, and returns without
        // connecting. When onError is null, the miss is silent and the elvis yields Unit.
        val chatManager = chatManagers[params.provider]
            ?: return onError?.invoke(Throwable("unsupported provider ${params.provider}")) ?: Unit

        doSubscribe(chatManager, params, onError, onComplete)
    }

    private fun doSubscribe(
        chatManager: ChatManager,
        params: Params,
        onError: ((Throwable) -> Unit)?,
        onComplete: () -> Unit
    ) =
        chatManager.connect(
            onFailure = { error -> runner.run(onError, error) },
            onSuccess = {
                chatManager.subscribeToRoom(
                    roomId = params.roomId,
                    listeners = params.listeners,
                    onFailure = { error -> runner.run(onError, error) },
                    onSuccess = { runner.run(onComplete) }
                )
            }
        )

    class Params(val roomId: String, val listeners: ChatRoomListeners, val provider: String)
}
