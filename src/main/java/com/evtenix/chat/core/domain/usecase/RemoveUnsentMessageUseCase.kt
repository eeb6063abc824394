/*
 * Removes one cached unsent message from a room by delegating to the chat manager.
 */
package com.evtenix.chat.core.domain.usecase

import com.evtenix.chat.core.data.chat.ChatManager

class RemoveUnsentMessageUseCase(private val chatManager: ChatManager) : SynchronousUseCase<RemoveUnsentMessageUseCase.Params, Unit> {

    override fun execute(params: Params) {
        chatManager.removeCachedUnsentMessage(roomId = params.roomId, messageTimestamp = params.messageTimestamp)
    }

    /**
     * The message is picked out by its timestamp, held as a Double, not by a message id.
     */
    class Params(val roomId: String, val messageTimestamp: Double)
}
