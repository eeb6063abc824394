/*
 * Stores an optional unsent draft text per room id, with a clear-all operation.
 */
package com.evtenix.chat.core.data.chat.draft

interface DraftMessageDataSource {
    fun getDraftMessage(roomId: String): String?
    fun setDraftMessage(roomId: String, draftMessage: String?)
    fun removeAll()
}
