package com.evtenix.chat.core.domain.usecase

import com.evtenix.chat.core.data.chat.draft.DraftMessageDataSource

/**
 * Returns the draft text saved for a room, or null when there is none.
 */
class GetDraftMessageUseCase(private val repository: DraftMessageDataSource) : SynchronousUseCase<String, String?> {

    override fun execute(params: String): String? = repository.getDraftMessage(params)
}
