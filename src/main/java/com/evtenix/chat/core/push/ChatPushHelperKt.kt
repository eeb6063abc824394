@file:JvmName("ChatPushHelperKt")

package com.evtenix.chat.core.push

import com.evtenix.chat.core.utils.Util
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject

fun RemoteMessage.toChatPushMessage(): ChatPushMessage? {
    return try {
        // Any missing required key, wrong type or bad JSON throws and is caught below, so callers get null
        // instead of a crash.
        val sendbirdObject = this.data[ChatPushHelper.KEY_SEND_BIRD]!!
        val json = JSONObject(sendbirdObject)
        val groupChannel = json[ChatPushHelper.KEY_CHANNEL] as JSONObject
        val sender = json[ChatPushHelper.KEY_SENDER] as JSONObject
        ChatPushMessage(
            senderName = sender[ChatPushHelper.KEY_NAME] as String,
            senderAvatarUrl = sender.opt(ChatPushHelper.KEY_PROFILE_URL) as? String,
            roomId = groupChannel[ChatPushHelper.KEY_CHANNEL_URL] as String,
            roomName = groupChannel[ChatPushHelper.KEY_NAME] as String,
            previewText = json[ChatPushHelper.KEY_MESSAGE] as String
        )
    }
    catch (throwable: Throwable) {
        Util.log("error $throwable")
        null
    }
}
