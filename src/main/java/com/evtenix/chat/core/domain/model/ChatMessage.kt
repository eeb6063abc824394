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
        // Hash covers more fields than equals, so equal messages with differing content can hash
        // differently in sets and maps.
        var result = id.hashCode()
        result = 31 * result + sender.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + room.hashCode()
        result = 31 * result + previewText.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    fun isOwner(userId: String): Boolean {
        return sender.id == userId
    }
}
