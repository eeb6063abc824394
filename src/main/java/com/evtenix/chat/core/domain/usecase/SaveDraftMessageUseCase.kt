/*
 * Stores a room's draft text in the draft data source, keyed by room id, returning nothing.
 */
package com.evtenix.chat.core.domain.usecase

import com.evtenix.chat.core.data.chat.draft.DraftMessageDataSource

class SaveDraftMessageUseCase(private val repository: DraftMessageDataSource) : SynchronousUseCase<SaveDraftMessageUseCase.Params, Unit> {

    override fun execute(params: Params) {
        repository.setDraftMessage(params.roomId, params.draftMessage)
    }

    /**
     * The draft is non-null here, unlike the null that the send and remove use cases pass.
     */
    class Params(val roomId: String, val draftMessage: String)
}
