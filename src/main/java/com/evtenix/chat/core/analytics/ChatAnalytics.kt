/*
 * Contract for reporting opened chats and sent messages, each tagged with room name and user role.
 */
package com.evtenix.chat.core.analytics

interface ChatAnalytics {
    fun trackOpenChat(roomName: String, openedFrom: String, userRole: String)
    fun trackSendChatMessage(roomName: String, messageType: String, userRole: String)
}
