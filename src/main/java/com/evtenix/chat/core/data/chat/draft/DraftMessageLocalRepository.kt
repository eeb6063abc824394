/*
 * Persists drafts in the preferences store named by name, using one key per room formed as
 * DRAFT_MESSAGE-roomId.
 */
package com.evtenix.chat.core.data.chat.draft

import android.content.Context

import com.evtenix.chat.core.data.BasePreferences

class DraftMessageLocalRepository(val context: Context) : BasePreferences(context), DraftMessageDataSource {

    override val name: String = "chat_draft_messages_preferences"

    /**
     * Reads with an empty default and maps empty to null, so a saved empty draft reads back as no
     * draft.
     */
    override fun getDraftMessage(roomId: String): String? =
        getString(Key.DRAFT_MESSAGE.name + "-" + roomId, "").takeIf { !it.isNullOrEmpty() }

    override fun setDraftMessage(roomId: String, draftMessage: String?) {
        val key = Key.DRAFT_MESSAGE.name + "-" + roomId
        // Null deletes the room's key instead of storing a value.
        if (draftMessage == null) remove(key) else save(key, draftMessage)
    }

    override fun removeAll() = clear()

    enum class Key {
        DRAFT_MESSAGE
    }
}
