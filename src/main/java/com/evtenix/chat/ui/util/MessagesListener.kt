/*
 * Callbacks for the delete and retry-send actions on a single chat message.
 */
package com.evtenix.chat.ui.util

import com.evtenix.chat.ui.presentation.model.ChatMessageModel

interface MessagesListener {
    fun onDeleteMessageClicked(message: ChatMessageModel)
    fun onRetrySendMessageClicked(message: ChatMessageModel)
}
