/*
 * Defines the chat back-end contract, plus shared default logic for a local cache of unsent
 * messages and for per-room listener lists, both held in concurrent maps keyed by room id.
 * Implementations supply the connection, room, cursor, fetch and send operations. The defaults
 * build a placeholder message for an outgoing send and cache it. On failure they swap it for a
 * copy flagged hasFailed and then notify listeners. Events reach room listeners and the single
 * companion-held global listener, each dispatched through a ThreadRunner. Removing the last
 * listener of a room triggers unsubscribeFromRoom.
 */
package com.evtenix.chat.core.data.chat

import com.evtenix.chat.core.data.entity.MessageContent
import com.evtenix.chat.core.domain.model.ChatCursor
import com.evtenix.chat.core.domain.model.ChatMessage
import com.evtenix.chat.core.domain.model.ChatRoom
import com.evtenix.chat.core.domain.model.ChatUser
import com.evtenix.chat.core.listener.ChatGlobalListeners
import com.evtenix.chat.core.listener.ChatRoomListeners
import com.evtenix.chat.core.utils.ThreadRunner
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

interface ChatManager {
    /**
     * Holds per-room lists of messages the server has not yet confirmed. Removal takes the first
     * entry whose timestamp matches.
     */
    val cachedUnsentMessages: ConcurrentHashMap<String, MutableList<ChatMessage>>
    /**
     * Holds per-room listener lists; getRoomListeners fills a missing entry with a synchronized
     * list.
     */
    val chatRoomListeners: ConcurrentHashMap<String, MutableList<ChatRoomListeners>>
    val availableRooms: List<ChatRoom>
    fun clearCurrentUser()
    fun connect(
        onFailure: (Throwable) -> Unit,
        onSuccess: () -> Unit
    )

    fun disconnect(onError: (Throwable) -> Unit, onResult: () -> Unit)
    fun registerForRemoteNotifications(
        onError: (Throwable) -> Unit,
        onResult: () -> Unit
    )

    fun unregisterForRemoteNotifications(
        onError: (Throwable) -> Unit,
        onResult: () -> Unit
    )

    fun getRoom(roomId: String): ChatRoom?
    fun getMembersCursors(roomId: String): Map<String, ChatCursor>
    fun getCurrentUserCursor(roomId: String): ChatCursor
    fun getRoomCursorByUser(userId: String, roomId: String): ChatCursor
    fun fetchUnreadMessages(
        roomId: String,
        onSuccess: (List<ChatMessage>) -> Unit,
        onError: (Throwable) -> Unit
    )

    fun fetchMessages(
        roomId: String,
        fetchFromId: String? = null,
        limit: Int,
        onError: (Throwable) -> Unit,
        onResult: (List<ChatMessage>) -> Unit
    )

    fun sendMessage(
        roomId: String,
        type: String,
        message: String,
        onFailure: (Throwable) -> Unit,
        onSuccess: () -> Unit
    )

    fun createUnsentMessage(
        previewText: String,
        messageContent: MessageContent,
        room: ChatRoom, user: ChatUser,
        chatResources: ChatResources
    ): ChatMessage {
        // Every placeholder shares UNSENT_MESSAGE_ID, so the timestamp, not the id, identifies it
        // in the cache. createdAt is that timestamp in seconds turned into a Date; for example,
        // 1.5 becomes 1500 ms.
        return ChatMessage(
            id = ChatMessage.UNSENT_MESSAGE_ID,
            sender = user,
            createdAt = messageContent.timestamp.toDate(),
            room = room,
            previewText = previewText,
            content = messageContent.content.map {
                it.toChatMessageElement(chatResources)
            },
            timestamp = messageContent.timestamp
        )
    }

    /**
     * Appends to the room's pending list, creating that list first when the room has none yet.
     */
    fun cacheNewUnsentMessage(unsentMessage: ChatMessage) {
        val roomUnsentMessages = unsentMessage.room.id
            .run {
                if (cachedUnsentMessages[this] == null) {
                    cachedUnsentMessages[this] = mutableListOf()
                }
                cachedUnsentMessages[this]!!
            }
        roomUnsentMessages.add(unsentMessage)
    }

    fun getCachedUnsentMessages(roomId: String): List<ChatMessage> {
        // Returns the cached list object itself when one exists, so later additions show through
        // it. An unknown room yields an empty list.
        return cachedUnsentMessages[roomId] ?: emptyList()
    }

    fun setUserStartedTyping(
        roomId: String,
        onFailure: (Throwable) -> Unit,
        onSuccess: () -> Unit
    )

    /**
     * @see subscribeToRoom
     */
    fun markRoomAsRead(roomId: String, lastMessageId: String)
    fun subscribeToRoom(
        roomId: String,
        onFailure: (Throwable) -> Unit,
        onSuccess: () -> Unit,
        listeners: ChatRoomListeners
    )


    fun addRoomListener(roomId: String, listeners: ChatRoomListeners) {
        val roomListeners = getRoomListeners(roomId)
        // A listener already registered for the room, as judged by equals, is not added again, so
        // its callbacks are not doubled.
        if (!roomListeners.contains(listeners)) {
            roomListeners.add(listeners)
        }
    }

    fun notifyNewMessageReceived(chatMessage: ChatMessage?, eventRunner: ThreadRunner) {
        // A null message is ignored. Otherwise the listeners of the message's room are notified
        // first, then the global listener.
        chatMessage?.let {
            notifyRoomListeners(chatMessage.room.id, eventRunner) {
                it.onNewMessage(chatMessage)
            }
            // The global callback is null when no global listener is set, and the runner receives
            // it as is.
            eventRunner.run(chatGlobalListeners?.onNewMessage, chatMessage)
        }
    }

    fun notifyReadStatusUpdated(
        roomId: String,
        roomCursors: Map<String, ChatCursor>,
        eventRunner: ThreadRunner
    ) {
        notifyRoomListeners(roomId, eventRunner) {
            it.onMembersCursorsUpdated(roomCursors)
        }
        // The global callback also needs the room object, so it fires only when getRoom finds the
        // room. Room listeners are notified regardless.
        getRoom(roomId)?.let { room ->
            eventRunner.run(chatGlobalListeners?.onMembersCursorsUpdated, roomCursors, room)
        }
    }

    fun onSendMessageError(
        error: Throwable,
        unsentMessage: ChatMessage,
        eventRunner: ThreadRunner,
        onError: (Throwable) -> Unit
    ) {
        // The pending copy is replaced by one flagged hasFailed, so the room never keeps both.
        removeCachedUnsentMessage(unsentMessage.room.id, unsentMessage.timestamp)
        val failedMessage = unsentMessage.copy(hasFailed = true)
        cacheNewUnsentMessage(failedMessage)
        // The caller's error callback runs before listeners see the failed copy, which is
        // delivered through the new-message path.
        onError(error)
        notifyNewMessageReceived(failedMessage, eventRunner)
    }

    fun removeCachedUnsentMessage(roomId: String, messageTimestamp: Double) {
        // Finds the first entry with exactly this timestamp. When indexOfFirst returns -1 nothing
        // is removed, and an unknown room does nothing either.
        cachedUnsentMessages[roomId]
            ?.run { indexOfFirst { it.timestamp == messageTimestamp } }
            ?.takeIf { it != -1 }
            ?.let { cachedUnsentMessages[roomId]!!.removeAt(it) }
    }

    fun removeCachedUnsentMessages(roomId: String) {
        // Drops the room's whole pending list, failed copies included.
        cachedUnsentMessages.remove(roomId)
    }

    fun notifyRoomListeners(
        roomId: String,
        eventRunner: ThreadRunner,
        event: (ChatRoomListeners) -> Unit
    ) {
        // Each listener is dispatched separately through the runner, and a room without a list
        // gets no calls.
        chatRoomListeners[roomId]?.forEach {
            eventRunner.run(event, it)
        }
    }

    fun getRoomListeners(roomId: String): MutableList<ChatRoomListeners> {
        // When the room has no list yet, a new synchronized list is offered through putIfAbsent.
        // If another thread stored one first, that existing list is returned instead, so every
        // caller holds the list kept in the map.
        return chatRoomListeners[roomId] ?: Collections.synchronizedList(mutableListOf<ChatRoomListeners>())
            .also { generatedChatListeners ->
                chatRoomListeners.putIfAbsent(roomId, generatedChatListeners)
                    ?.also { return it }
            }
    }

    fun removeChatRoomListener(roomId: String, listeners: ChatRoomListeners) {
        chatRoomListeners[roomId]?.remove(listeners)
        // After removal, an empty or missing list means no listener remains, so the room is
        // unsubscribed. This also happens when the room never had a list.
        if (chatRoomListeners[roomId].isNullOrEmpty()) {
            unsubscribeFromRoom(roomId)
        }
    }

    fun unsubscribeFromRoom(roomId: String)

    // Timestamps are in seconds
    private fun Double.toDate(): Date = Date((this * 1000).toLong())

    companion object {
        const val MESSAGES_PER_PAGE = 100
        // A single process-wide global listener shared by all ChatManager instances. The notify
        // helpers read it on each call, so replacing it affects only later events.
        var chatGlobalListeners: ChatGlobalListeners? = null
    }
}
