/*
 * Synchronously unsubscribes from a room on the chat manager registered under the given provider
 * name.
 */
package com.evtenix.chat.core.domain.usecase

import com.evtenix.chat.core.data.chat.ChatManager

class UnsubscribeFromRoomUseCase(
    private val chatManagers: Map<String, ChatManager>
) : SynchronousUseCase<UnsubscribeFromRoomUseCase.Params, Unit> {

    override fun execute(params: Params) {
        // An unknown provider throws here, rather than being reported through a callback as it is
        // when subscribing.
        val chatManager = chatManagers[params.provider]
            ?: throw Throwable("unsupported provider ${params.provider}")
        chatManager.unsubscribeFromRoom(params.roomId)
    }

    class Params(val roomId: String, val provider: String)
}
