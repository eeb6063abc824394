package com.evtenix.chat.core.domain.model

import java.util.Date

/**
 * Equality goes by id alone, so two local unsent copies sharing the unsent id compare equal.
 */
data class ChatMessage(
    val id: String,
    val sender: ChatUser,
    val createdAt: Date,
    val room: ChatRoom,
    val previewText: String,
    val content: List<ChatMessageElement>,
    val timestamp: Double,
    val hasFailed: Boolean = false
) {
    companion object {
        /**
         * Placeholder id for a message the server has not yet accepted.
         */
        const val UNSENT_MESSAGE_ID = "-1"
    }

    /**
     * False while the message still carries the placeholder id.
     */
    val isSent: Boolean
        get() = id != UNSENT_MESSAGE_ID

    /**
     * Only id is compared; a resent copy with other content or hasFailed still matches.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ChatMessage) {
            other.id == id
        } else {
            super.equals(other)
        }
    }

    // hasFailed is left out of the hash
    override fun hashCode(): Int {
        // The returned hash comes from id alone, matching equals, so equal messages hash
        // the same in sets and maps.
        return id.hashCode()
    }

    fun isOwner(userId: String): Boolean {
        return sender.id == userId
    }
}
