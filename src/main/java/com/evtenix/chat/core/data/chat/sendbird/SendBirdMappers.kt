/*
 * Converts SendBird SDK objects into the app's chat domain models. A message's data field is
 * parsed as JSON into a SendBirdMessage. Its type and content become one element through the
 * shared element mapper, and its restrictions can hide the message from the current user. Channels
 * become rooms whose actionable states come from the channel's JSON data. Users become chat users
 * with role and name fallbacks, and read receipts become cursors.
 */
package com.evtenix.chat.core.data.chat.sendbird

import com.evtenix.chat.core.data.chat.ChatResources
import com.evtenix.chat.core.data.chat.isRestricted
import com.evtenix.chat.core.data.chat.toChatMessageElement
import com.evtenix.chat.core.data.chat.sendbird.entity.ChannelMetadata
import com.evtenix.chat.core.data.chat.sendbird.entity.SendBirdMessage
import com.evtenix.chat.core.data.chat.mapActionableAttributes
import com.evtenix.chat.core.data.entity.MessageElement
import com.evtenix.chat.core.domain.model.ChatAuthenticatorUser
import com.evtenix.chat.core.domain.model.ChatCursor
import com.evtenix.chat.core.domain.model.ChatMessage
import com.evtenix.chat.core.domain.model.ChatRoom
import com.evtenix.chat.core.domain.model.ChatUser
import com.evtenix.chat.core.utils.GsonUtils
import com.sendbird.android.BaseMessage
import com.sendbird.android.GroupChannel
import com.sendbird.android.ReadStatus
import com.sendbird.android.User

import java.util.Date

/**
 * Returns null when the current user is restricted from the message. A message that cannot be
 * parsed is not dropped; it still yields a placeholder message.
 */
internal fun BaseMessage.toChatMessage(channel: GroupChannel, chatResources: ChatResources, currentUser: ChatAuthenticatorUser): ChatMessage? {
    return try {
        val sendbirdMessage = GsonUtils.mapper.fromJson(data, SendBirdMessage::class.java)
        if (isRestricted(sendbirdMessage.restrictions, currentUser)) {
            return null
        }

        val element = MessageElement(sendbirdMessage.type, sendbirdMessage.content)
            .toChatMessageElement(chatResources)
        // The content holds exactly one element here, and the preview uses the SDK message text
        // rather than the element.
        ChatMessage(
            id = messageId.toString(),
            sender = (sender as User).toChatUser(),
            createdAt = Date(createdAt),
            room = channel.toChatRoom(),
            previewText = message,
            content = listOf(element),
            timestamp = sendbirdMessage.timestamp
        )
    } catch (throwable: Throwable) {
        // The fallback keeps id, sender (a placeholder user when there is none) and room but shows
        // the invalid-message text, has no elements and marks the timestamp as -1.0.
        ChatMessage(
            id = messageId.toString(),
            sender = sender?.toChatUser() ?: ChatUser(id = "", role = "unknown", name = "--", avatarUrl = ""),
            createdAt = Date(createdAt),
            room = channel.toChatRoom(),
            previewText = chatResources.getInvalidMessageString(),
            content = emptyList(),
            timestamp = -1.0
        )
    }
}

/**
 * If the channel data is missing or cannot be parsed, the actionable states are left empty and the
 * room is still built.
 */
internal fun GroupChannel.toChatRoom(): ChatRoom {

    // Parse metadata if channel has it.
    val metadata = try {
        GsonUtils.mapper.fromJson(data, ChannelMetadata::class.java)
    } catch (e: Throwable) {
        null
    }

    // The channel url serves as the room id.
    return ChatRoom(
        id = url,
        name = name,
        actionableStates = mapActionableAttributes(metadata?.actionableAttributes),
        unreadMessagesCount = unreadMessageCount,
        membersIds = members.map { it.userId }
    )
}

internal fun List<User>.toChatUsers(): List<ChatUser> = map { it.toChatUser() }

/**
 * The role comes from the user's "role" metadata entry and defaults to "unknown"; a null or empty
 * nickname becomes "--".
 */
internal fun User.toChatUser(): ChatUser {
    val role: String = metaData?.get("role") ?: "unknown"
    val name = nickname.takeIf { !it.isNullOrEmpty() } ?: "--"

    return ChatUser(
        id = userId,
        role = role,
        name = name,
        avatarUrl = profileUrl
    )
}

/**
 * Maps a read receipt to the reader's position in the given channel, reading the receipt timestamp
 * as epoch milliseconds for the Date.
 */
internal fun ReadStatus.toChatCursor(channelUrl: String) = ChatCursor(
    userId = reader.userId,
    roomId = channelUrl,
    updatedAt = Date(timestamp)
)
