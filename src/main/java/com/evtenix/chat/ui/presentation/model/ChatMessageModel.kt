/*
 * UI model of one chat message. It holds the delivery state, read time and the element models
 * built from the message's content.
 */
package com.evtenix.chat.ui.presentation.model

data class ChatMessageModel(
    val id: String,
    val roomId: String,
    val isSent: Boolean,
    val readTime: String?,
    val isOwner: Boolean,
    val hasFailed: Boolean,
    val timestamp: Double,
    val elements: List<ChatElementModel<*>> = listOf()
) {
    /**
     * True while the message is neither sent nor failed, so it is still in flight.
     */
    val isBeingSent: Boolean
        get() = !isSent && !hasFailed
}
