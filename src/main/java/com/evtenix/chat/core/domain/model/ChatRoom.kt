/*
 * Describes a room by its id and name, its action states by key, its unread count and its member
 * ids, and the action states default to an empty map.
 */
package com.evtenix.chat.core.domain.model

data class ChatRoom(
    val id: String,
    val name: String,
    val actionableStates: Map<String, String> = HashMap(),
    val unreadMessagesCount: Int,
    val membersIds: List<String>
)
