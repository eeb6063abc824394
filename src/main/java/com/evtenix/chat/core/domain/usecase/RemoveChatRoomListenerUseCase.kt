/*
 * Synchronously detaches a set of listeners from one room by forwarding the room id and listeners
 * to the chat manager.
 */
package com.evtenix.chat.core.domain.usecase

import com.evtenix.chat.core.data.chat.ChatManager
import com.evtenix.chat.core.listener.ChatRoomListeners

class RemoveChatRoomListenerUseCase(private val chatManager: ChatManager) : SynchronousUseCase<RemoveChatRoomListenerUseCase.Params, Unit> {
    /**
     * The expression body makes the manager call's return value the use case's Unit result.
     */
    override fun execute(params: Params) =
        chatManager.removeChatRoomListener(params.roomId, params.listeners)

    class Params(val roomId: String, val listeners: ChatRoomListeners)
}
