package com.evtenix.chat.core.listener

import com.evtenix.chat.core.domain.model.ChatCursor
import com.evtenix.chat.core.domain.model.ChatMessage
import com.evtenix.chat.core.domain.model.ChatRoom
import com.evtenix.chat.core.domain.model.ChatUser

/**
 * Handler for the updates of one subscribed room; only onNewMessage is required:
 * - a new (or unsent, or failed) message in the room
 * - members' read cursors changed
 * - the members typing now
 * - the room changed (e.g. its actionable states)
 * - an error on the connection, and a reconnection
 */
data class ChatRoomListeners(
    val onNewMessage: (ChatMessage) -> Unit,
    val onMembersCursorsUpdated: (Map<String, ChatCursor>) -> Unit = {},
    val onTypingMembersUpdated: (List<ChatUser>) -> Unit = {},
    val onRoomUpdated: (ChatRoom) -> Unit = {},
    val onError: (Throwable) -> Unit = {},
    val onReconnected: () -> Unit = {}
)
