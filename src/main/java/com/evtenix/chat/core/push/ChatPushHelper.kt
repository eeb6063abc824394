/*
 * Recognises chat pushes among Firebase messages and holds the data keys under which the chat
 * payload and its channel, sender and message fields are stored.
 */
package com.evtenix.chat.core.push

import com.google.firebase.messaging.RemoteMessage

object ChatPushHelper {

    const val KEY_SEND_BIRD = "sendbird"
    const val KEY_CHANNEL = "channel"
    const val KEY_CHANNEL_URL = "channel_url"
    const val KEY_NAME = "name"
    const val KEY_PROFILE_URL = "profile_url"
    const val KEY_SENDER = "sender"
    const val KEY_MESSAGE = "message"

    fun isChatPush(remoteMessage: RemoteMessage): Boolean {

        return remoteMessage.data.containsKey(KEY_SEND_BIRD)

    }

}
