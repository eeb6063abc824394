/*
 * Converts stored chat data into domain values: actionable attribute states, push payloads,
 * visibility checks and typed message elements. Element conversion never throws: an unknown type
 * becomes a not-supported placeholder, and any other failure becomes an invalid-message
 * placeholder, both using text from ChatResources.
 */
package com.evtenix.chat.core.data.chat

import com.evtenix.chat.core.data.entity.MessageElement
import com.evtenix.chat.core.data.entity.VisibilityRestrictions
import com.evtenix.chat.core.domain.model.ActionableMessageElement
import com.evtenix.chat.core.domain.model.ActionableValue
import com.evtenix.chat.core.domain.model.ChatAuthenticatorUser
import com.evtenix.chat.core.domain.model.ChatMessage
import com.evtenix.chat.core.domain.model.ChatMessageElement
import com.evtenix.chat.core.domain.model.ElementType
import com.evtenix.chat.core.domain.model.EventMessageElement
import com.evtenix.chat.core.domain.model.TextMessageElement
import com.evtenix.chat.core.domain.model.UnknownMessageElement
import com.evtenix.chat.core.push.ChatPushMessage
import com.evtenix.chat.core.utils.GsonUtils
import com.evtenix.chat.core.utils.Util
import com.google.gson.internal.LinkedTreeMap

const val KEY_STATE = "state"

/**
 * Keeps only each attribute's "state" value and skips entries without one; null input yields an
 * empty map. Example: {"a": {"state": "done"}, "b": {}} gives {"a": "done"}.
 */
fun mapActionableAttributes(actionableAttributes: LinkedTreeMap<String, LinkedTreeMap<String, String>>?): Map<String, String> {
    val map = LinkedTreeMap<String, String>()

    actionableAttributes?.forEach { entry ->
        entry.value.get(KEY_STATE)?.let { value ->
            map.put(entry.key, value)
        }
    }

    return map
}

fun ChatMessage.toPushMessage(): ChatPushMessage = ChatPushMessage(
    senderName = sender.name,
    senderAvatarUrl = sender.avatarUrl,
    roomId = room.id,
    roomName = room.name,
    previewText = previewText
)

/**
 * True when the user's role or id appears in either restriction list; null restrictions or null
 * lists count as not restricted.
 */
internal fun isRestricted(restrictions: VisibilityRestrictions?, user: ChatAuthenticatorUser): Boolean {
    return restrictions?.roles?.contains(user.role) ?: false
                || restrictions?.users?.contains(user.id) ?: false
}

internal fun MessageElement.toChatMessageElement(chatResources: ChatResources): ChatMessageElement {
    return try {
        when (ElementType.fromString(type)) {
            ElementType.TEXT -> TextMessageElement(text = value as String)
            ElementType.EVENT -> EventMessageElement(text = value as String)
            // The nested try sends a malformed actionable value to the not-supported text rather
            // than the invalid-message text.
            ElementType.ACTIONABLE -> try {
                val jsonObject = GsonUtils.mapper.toJsonTree(value as Map<*, *>).asJsonObject
                ActionableMessageElement(GsonUtils.mapper.fromJson(jsonObject, ActionableValue::class.java))
            } catch (e: Exception) {
                UnknownMessageElement(chatResources.getNotSupportedMessageString())
            }
            else -> UnknownMessageElement(chatResources.getNotSupportedMessageString())
        }
    } catch (throwable: Throwable) {
        // Any other failure, such as a text value that is not a String failing the cast, is logged
        // and shown as an invalid message.
        Util.log("toChatMessageElement ${throwable.message}, type $type, value $value")
        UnknownMessageElement(chatResources.getInvalidMessageString())
    }
}
