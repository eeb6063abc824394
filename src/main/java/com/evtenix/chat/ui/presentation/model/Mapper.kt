/*
 * Converts domain chat messages into the UI models above. toChatMessageModel is the entry point:
 * it works out ownership and read time, then maps each content element through toElementModel. If
 * the content is empty, or an element's mapping throws, an invalid-message text element takes its
 * place. Option values are normalised along the way: a missing type becomes an empty string, a
 * missing enabled becomes true, a missing style becomes "normal", and every option gets a
 * "default" state.
 */
package com.evtenix.chat.ui.presentation.model

import com.evtenix.chat.core.data.chat.ChatResources
import com.evtenix.chat.core.domain.model.ActionableMessageElement
import com.evtenix.chat.core.domain.model.ActionableValue
import com.evtenix.chat.core.domain.model.ChatMessage
import com.evtenix.chat.core.domain.model.ChatMessageElement
import com.evtenix.chat.core.domain.model.EventMessageElement
import com.evtenix.chat.core.domain.model.ImageMessageElement
import com.evtenix.chat.core.domain.model.OptionStateValue
import com.evtenix.chat.core.domain.model.OptionValue
import com.evtenix.chat.core.domain.model.RoleType
import com.evtenix.chat.core.domain.model.TextMessageElement
import java.text.SimpleDateFormat
import java.util.Date

//region text element model

fun ActionableElementModel.toTextElementModel(): TextElementModel {
    // Keeps the author, time and position data but shows only the actionable's message text. Its
    // options are dropped.
    return TextElementModel(
        isOwner,
        isLast,
        authorName,
        avatarUrl,
        authorRole,
        createdAt,
        roomId,
        value.message
    )
}

//endregion

//region actionable

fun ActionableValue.toActionable(): Actionable {
    return Actionable(
        message,
        options.map { it.toOption() }
    )
}

fun OptionValue.toOption(): Option {
    // A null type is turned into an empty string, so Option always receives a non-null type.
    return Option(
        title,
        value,
        action,
        type ?: "",
        HashMap<String, OptionState?>().also { hashMap ->
            states?.forEach {
                // Incoming states are copied first so a server-sent "default" entry is kept.
                hashMap[it.key] = it.value.toOptionState()
            }
            // Every option gets a "default" state, unless the server already sent one with that key.
            hashMap.getOrPut("default") { OptionState.DEFAULT_OPTION }
        }
    )
}

fun OptionStateValue.toOptionState(): OptionState {
    // A missing enabled flag counts as enabled, and a missing style falls back to "normal".
    return OptionState(
        title,
        enabled ?: true,
        icon_type,
        style ?: "normal"
    )
}

//endregion

//region chat message

fun ChatMessage.toChatMessageModel(
    currentUserId: String,
    chatResources: ChatResources,
    readDate: Date? = null
): ChatMessageModel {
    // Ownership is worked out once and shared by every element of this message.
    val isOwner = sender.isOwner(currentUserId)
    // readTime stays null when no readDate is given. Otherwise it is the date formatted in the
    // default locale's short time style.
    val readTime = readDate?.let { getTimeFormat().format(readDate) }

    // Empty content still yields one element, the invalid-message text, so the message has
    // something to render.
    return if (content.isEmpty()) {
        ChatMessageModel(
            id,
            room.id,
            isSent,
            readTime,
            isOwner,
            hasFailed,
            timestamp,
            listOf(toInvalidMessageElement(currentUserId, chatResources))
        )
    } else {
        ChatMessageModel(
            id,
            room.id,
            isSent,
            readTime,
            isOwner,
            hasFailed,
            timestamp,
            content.mapIndexed { index, chatMessageElement ->
                runCatching {
                    // isLast is true only for the final index. For example, with three elements
                    // only index 2 gets true. A failure in one element replaces only that element
                    // and leaves the others as they are.
                    chatMessageElement.toElementModel(
                        this,
                        isOwner,
                        index == content.size - 1,
                        chatResources
                    )
                }.getOrElse { toInvalidMessageElement(currentUserId, chatResources) }
            }
        )
    }
}

/**
 * A new formatter is created on each call. SimpleDateFormat is not thread-safe, so sharing one
 * instance would need care.
 */
private fun getTimeFormat() =
    SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT)

fun ChatMessage.toInvalidMessageElement(
    currentUserId: String,
    chatResources: ChatResources
): TextElementModel {
    // Here the sender's role is passed through as it is, while toElementModel resolves it through
    // RoleType.fromToken.
    val owner = sender.isOwner(currentUserId)
    return TextElementModel(
        isOwner = owner,
        isLast = true,
        authorName = sender.name,
        avatarUrl = sender.avatarUrl,
        authorRole = sender.role,
        createdAt = getTimeFormat().format(createdAt),
        roomId = room.id,
        value = chatResources.getInvalidMessageString()
    )
}

fun ChatMessageElement.toElementModel(
    chatMessage: ChatMessage,
    isOwner: Boolean,
    isLast: Boolean,
    chatResources: ChatResources,
): ChatElementModel<*> {
    val authorName = chatMessage.sender.name
    val authorAvatarUrl = chatMessage.sender.avatarUrl
    // The raw role token is resolved through RoleType.fromToken together with chatResources before
    // it is shown.
    val authorRole = RoleType.fromToken(chatResources, chatMessage.sender.role)
    // The creation time is shown as a short time of day, without the date.
    val createdAt = getTimeFormat().format(chatMessage.createdAt)
    val roomId = chatMessage.room.id

    // Picks the UI model from the element's concrete type. Each branch passes the same author,
    // time, room and position fields.
    return when (this) {
        is TextMessageElement -> {
            TextElementModel(
                isOwner,
                isLast,
                authorName,
                authorAvatarUrl,
                authorRole,
                createdAt,
                roomId,
                text
            )
        }
        is ImageMessageElement -> {
            ImageElementModel(
                isOwner,
                isLast,
                authorName,
                authorAvatarUrl,
                authorRole,
                createdAt,
                roomId,
                url
            )
        }
        is EventMessageElement -> {
            EventElementModel(
                isOwner,
                isLast,
                authorName,
                authorAvatarUrl,
                authorRole,
                createdAt,
                roomId,
                text
            )
        }
        is ActionableMessageElement -> {
            ActionableElementModel(
                isOwner,
                isLast,
                authorName,
                authorAvatarUrl,
                authorRole,
                createdAt,
                roomId,
                actionable.toActionable()
            )
        }
        else -> {
            // Any element type not listed above is shown as the invalid-message text, not left
            // out.
            TextElementModel(
                isOwner,
                isLast,
                authorName,
                authorAvatarUrl,
                authorRole,
                createdAt,
                roomId,
                chatResources.getInvalidMessageString()
            )
        }
    }
}

//endregion
