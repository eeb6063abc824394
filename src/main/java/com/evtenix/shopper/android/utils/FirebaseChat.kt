package com.evtenix.shopper.android.utils

import com.evtenix.shopper.android.entity.chat.ChatMessage

/**
 * One order's chat as FirebaseUtils listens to it: the database path of its chat rooms, whether it
 * is a past (recent) order, and the last messages read from each room.
 */
class FirebaseChat(
    val orderUUID: String,
    val path: String,
    val isOldOrder: Boolean
) {
    val chatRooms: MutableMap<String, List<ChatMessage>> = LinkedHashMap()
}
