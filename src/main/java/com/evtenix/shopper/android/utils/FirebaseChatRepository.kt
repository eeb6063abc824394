package com.evtenix.shopper.android.utils

import com.evtenix.shopper.android.entity.chat.ChatMessage

/**
 * In-memory store of the chats FirebaseUtils listens to, by order UUID. A message counts as unread
 * for a shopper until its seen_by_user map holds "@<shopper id>".
 */
class FirebaseChatRepository private constructor() {

    private val chats = LinkedHashMap<String, FirebaseChat>()

    /**
     * Returns false, keeping the stored chat, when the order is already known.
     */
    @Synchronized
    fun insertFirebaseChat(orderUUID: String, path: String, isOldOrder: Boolean): Boolean {
        if (chats.containsKey(orderUUID)) return false
        chats[orderUUID] = FirebaseChat(orderUUID, path, isOldOrder)
        return true
    }

    @Synchronized
    fun getFirebaseChatByOrderUUID(orderUUID: String?): FirebaseChat? = chats[orderUUID]

    /**
     * The path of the order's chat, or "" when the order isn't stored.
     */
    @Synchronized
    fun getPath(orderUUID: String): String = chats[orderUUID]?.path ?: ""

    @Synchronized
    fun removeFirebaseChat(orderUUID: String) {
        chats.remove(orderUUID)
    }

    @Synchronized
    fun getFirebasePaths(): List<String> = chats.values.map { it.path }

    @Synchronized
    fun clearAll() {
        chats.clear()
    }

    @Synchronized
    fun getActiveOrdersUuid(): Set<String> = chats.values.filter { !it.isOldOrder }.map { it.orderUUID }.toSet()

    @Synchronized
    fun getRecentOrdersUuid(): Set<String> = chats.values.filter { it.isOldOrder }.map { it.orderUUID }.toSet()

    @Synchronized
    fun insertFirebaseChatRoom(orderUUID: String, chatRoom: String) {
        chats[orderUUID]?.chatRooms?.getOrPut(chatRoom) { emptyList() }
    }

    @Synchronized
    fun updateChatRoomMessageList(orderUUID: String, chatRoom: String, messages: List<ChatMessage>) {
        chats[orderUUID]?.chatRooms?.put(chatRoom, ArrayList(messages))
    }

    @Synchronized
    fun getMessagesFromChatRoomByOrderUUID(orderUUID: String, chatRoom: String): List<ChatMessage> =
        chats[orderUUID]?.chatRooms?.get(chatRoom).orEmpty()

    @Synchronized
    fun getLastMessageFromChatUsingOrderUUID(chatRoom: String, orderUUID: String): ChatMessage? =
        getMessagesFromChatRoomByOrderUUID(orderUUID, chatRoom).lastOrNull()

    @Synchronized
    fun getCounter(orderUUID: String, chatRoom: String, shopperId: String?): Int =
        countUnread(getMessagesFromChatRoomByOrderUUID(orderUUID, chatRoom), shopperId)

    @Synchronized
    fun getCounterForSpecificChatRoomOnSpecificOrderUUID(chatRoom: String, shopperId: String?, orderUUID: String): Int =
        getCounter(orderUUID, chatRoom, shopperId)

    @Synchronized
    fun getCounterForAllChatRoomsOnSpecificOrderUUID(orderUUID: String, shopperId: String?): Int =
        chats[orderUUID]?.chatRooms?.values?.sumOf { countUnread(it, shopperId) } ?: 0

    @Synchronized
    fun getCounterForAllRecentOrders(shopperId: String?): Int =
        chats.values.filter { it.isOldOrder }.sumOf { getCounterForAllChatRoomsOnSpecificOrderUUID(it.orderUUID, shopperId) }

    private fun countUnread(messages: List<ChatMessage>, shopperId: String?): Int =
        messages.count { it.seenByUser?.containsKey("@$shopperId") != true }

    companion object {
        private val instance = FirebaseChatRepository()

        @JvmStatic
        fun getInstance(): FirebaseChatRepository = instance
    }
}
