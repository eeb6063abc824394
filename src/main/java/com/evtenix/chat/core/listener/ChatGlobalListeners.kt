package com.evtenix.chat.core.listener

import com.evtenix.chat.core.domain.model.ChatCursor
import com.evtenix.chat.core.domain.model.ChatMessage
import com.evtenix.chat.core.domain.model.ChatRoom

/**
 * Handler for global connection-related updates:
 * - when a new message arrives for a channel
 * - when a channel has updated members/cursors
 */
data class ChatGlobalListeners(
    val onNewMessage: (ChatMessage) -> Unit,
    val onMembersCursorsUpdated: (Map<String, ChatCursor>, ChatRoom) -> Unit
)
