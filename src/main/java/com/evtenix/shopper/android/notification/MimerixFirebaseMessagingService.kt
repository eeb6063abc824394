/*
 * Routes Firebase Cloud Messaging callbacks to NotificationsController. A push that ChatPushHelper
 * recognises goes down the chat path, and any other push goes down the regular path together with
 * the shared analytics tracker. A new Firebase token is registered with the backend only while a
 * non-empty API access token is stored.
 */
package com.evtenix.shopper.android.notification

import com.mimerix.shoppers.android.analytic.SegmentAnalyticTracker
import com.evtenix.chat.core.push.ChatPushHelper
import com.evtenix.chat.core.push.toChatPushMessage
import com.evtenix.shopper.android.injection.Injection
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MimerixFirebaseMessagingService : FirebaseMessagingService() {

    private val tracker = SegmentAnalyticTracker.getInstance()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (ChatPushHelper.isChatPush(remoteMessage)) {
            // A chat push that fails conversion yields null and is dropped, with no fallback to
            // the regular path.
            remoteMessage.toChatPushMessage()?.let {
                NotificationsController.handleChatNotification(it, this@MimerixFirebaseMessagingService)
            }
        } else {
            NotificationsController.handleNotification(remoteMessage, this@MimerixFirebaseMessagingService, tracker)
        }
    }

    override fun onNewToken(token: String) {
        val tokenManager = Injection.provideApiTokenManager()
        tokenManager.getApiToken()?.accessToken?.let {
            if (it.isNotEmpty()) {
                NotificationsController.registerDevice(token, this@MimerixFirebaseMessagingService)
            }
        }
    }
}
