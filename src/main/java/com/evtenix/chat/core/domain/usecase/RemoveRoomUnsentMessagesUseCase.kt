/*
 * Clears what a room has not yet sent: the chat manager's cached unsent messages first, then the
 * stored draft, by passing null as the draft.
 */
package com.evtenix.chat.core.domain.usecase

import com.evtenix.chat.core.data.chat.ChatManager
import com.evtenix.chat.core.data.chat.draft.DraftMessageDataSource

class RemoveRoomUnsentMessagesUseCase(
    private val chatManager: ChatManager,
    private val draftRepository: DraftMessageDataSource
) : SynchronousUseCase<String, Unit> {
    /**
     * params is the room id.
     */
    override fun execute(params: String) {
        chatManager.removeCachedUnsentMessages(params)
        draftRepository.setDraftMessage(params, null)
    }
}
