/*
 * Turns Firebase pushes into system notifications, in-app broadcasts, stored records and analytics
 * events, and registers the device's push token with the backend. handleNotification is the main
 * path: it resolves the push type and applies side effects such as marking the shopper
 * unavailable. It then draws custom notifications for assigned orders and generic shopping pushes.
 * After that it either broadcasts to NotificationReceiver subclasses in the foreground or, in the
 * background, shows a plain or chat notification and saves a PendingNotification. Chat
 * notifications appear only after an asynchronous chat room lookup succeeds, and every
 * notification id here is a random integer from 0 to 99.
 */
package com.evtenix.shopper.android.notification

import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import com.mimerix.shoppers.android.analytic.SegmentAnalyticTracker
import com.evtenix.chat.core.push.ChatPushMessage
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.enums.ShopperStatus
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.RestApi
import com.evtenix.shopper.android.notification.entities.NotificationGroup
import com.evtenix.shopper.android.notification.entities.NotificationType
import com.evtenix.shopper.android.notification.entities.NotificationType.ORDER_ASSIGNED
import com.evtenix.shopper.android.notification.entities.NotificationType.ORDER_REVOKED
import com.evtenix.shopper.android.notification.entities.NotificationType.SHOPPING_GENERIC
import com.evtenix.shopper.android.notification.models.PendingNotification
import com.evtenix.shopper.android.notification.payloads.OrderAssignedNotificationParameters
import com.evtenix.shopper.android.notification.payloads.OrderRevokedNotificationParams
import com.evtenix.shopper.android.payloads.DevicePayload
import com.evtenix.shopper.android.receivers.NotificationManagerReceiver
import com.evtenix.shopper.android.utils.NotificationHelper
import com.evtenix.shopper.android.utils.Utils
import com.evtenix.shopper.logic.usecase.communication.GetChatRoomUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.save
import retrofit.Callback
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.ui.orders.background.AcceptPickingReceiver
import com.evtenix.shopper.android.ui.orders.background.ChangeBranchReceiver
import com.evtenix.shopper.android.utils.MapImageUrlBuilder
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class NotificationsController{
        /**
         * Everything lives in the companion object, so callers such as the messaging service use
         * these functions without an instance.
         */
        companion object {

        /**
         * Builds a DevicePayload from the token, a device id from Utils, the SDK level and the
         * manufacturer and model joined by a space, then passes it to RestApi with the optional
         * callback. An empty token becomes null in both of the first two payload fields.
         */
        fun registerDevice(token: String, context: Context, callback: Callback<DevicePayload>? = null) {
            val registrationId: String? = if (TextUtils.isEmpty(token)) null else token
            val deviceID: String = Utils.getDeviceId(context);
            val osVersion = Build.VERSION.SDK_INT
            val deviceModel = Build.MANUFACTURER + " " + Build.MODEL
            val packageName = "com.evtenix.shopper.android"

            val device = DevicePayload(
                registrationId,
                registrationId,
                deviceID,
                "Android Shopper App",
                "1.27.4",
                "A",
                osVersion,
                deviceModel,
                packageName
            )
            RestApi.registerDevice(device, callback)
        }

        fun handleNotification(remoteMessage: RemoteMessage, context: Context, tracker: SegmentAnalyticTracker) {
            // Pushes without data or without a "type" key return here, before anything is shown,
            // stored or tracked.
            val messageData: Map<String, String> = remoteMessage.data ?: return
            val typeValue = messageData["type"] ?: return

            // An unrecognised type leaves notificationType null, which skips the side effects and
            // custom notifications. The foreground broadcast or background handling below still
            // runs with a null type.
            val notificationType = NotificationType.from(typeValue)?.also {
                // Runs in every app state, so the shopper status preference changes even when no
                // screen is listening.
                processNotification(it, context)

                // These two types get their own notification in every app state, and the
                // background branch below excludes them so they are not shown a second time.
                if (it == ORDER_ASSIGNED) {
                    presentAcceptOrderNotification(context, remoteMessage)
                } else if (it == SHOPPING_GENERIC) {
                    presentGenericNotification(context, remoteMessage)
                }
            }

            // In the foreground no system notification is added for the other types; open screens
            // react to the broadcast instead.
            if (context.isAppOnForeground()) {
                reportNotification(context, notificationType, remoteMessage.data["message"], remoteMessage)
            } else {
                if (notificationType == NotificationType.SHOPPER_ORDER_NEW_CHAT_MESSAGE) {
                    val title = remoteMessage.data["title"]
                    val message = remoteMessage.data["message"]
                    // The orderUUID from "params" both resolves the customer name and is the key
                    // for the chat room lookup in showChatNotification.
                    val orderUuid = Gson()
                        .fromJson(remoteMessage.data["params"], OrderAssignedNotificationParameters::class.java)!!.orderUUID
                    val customerName = Injection
                        .getDomainModuleInjector()
                        .provideGetCustomerNamebyOrderUuidUseCase()
                        .execute(orderUuid)

                    // The chat notification needs all three values. The push title stays as the
                    // title, and the customer name goes into the chat bundle as the sender's name.
                    if (title != null && message != null && customerName != null) {
                        showChatNotification(title,  customerName, message, orderUuid, context)
                    }

                } else if (notificationType != ORDER_ASSIGNED && notificationType != SHOPPING_GENERIC) {
                    val title = remoteMessage.data["title"]
                    val message = remoteMessage.data["message"]
                    if (title != null && message != null) {
                        // Any other type, including an unrecognised one, gets a plain notification
                        // in the PUSH group.
                        NotificationHelper.showNotification(
                            context,
                            NotificationGroup.PUSH,
                            (Math.random() * 100).toInt(),
                            title,
                            message
                        )
                    }
                }

                // Only ORDER_REVOKED pushes have their params parsed for an order id, so records
                // saved for other types carry no order id.
                val param = if (notificationType == ORDER_REVOKED) {
                    Gson().fromJson(remoteMessage.data["params"], OrderRevokedNotificationParams::class.java)
                } else null

                // Every background push that passed the type-key check gets a stored record,
                // including assigned-order, generic and chat pushes.
                PendingNotification(
                    type = notificationType,
                    message = remoteMessage.data["message"],
                    orderId = param?.orderId
                ).apply {
                    save()
                }
            }
            // The event label is "click_action" when present, otherwise the type's own type
            // string, and null when neither exists.
            val action = remoteMessage.data["click_action"] ?: notificationType?.type
            // Tracking happens in both app states. The order id is read using the assigned-order
            // parameter shape for every type, and when "params" is absent Gson returns null, so no
            // order id is sent.
            tracker.trackReceivedNotification(
                notificationType = action,
                appState = context.isAppOnForeground(),
                orderId = Gson().fromJson(remoteMessage.data["params"], OrderAssignedNotificationParameters::class.java)?.orderUUID,
            )
        }

        /**
         * The sender name serves as both the title and the chat display name, and the room name is
         * the key for the room lookup.
         */
        fun handleChatNotification(chatPushMessage: ChatPushMessage, context: Context) {
            chatPushMessage.let {
                showChatNotification(it.senderName, it.senderName, it.previewText, it.roomName, context)
            }
        }

        /**
         * Nothing is drawn until the room use case calls back with a pair of room id and provider.
         * A null result, or either value blank, ends the call without a notification.
         */
        private fun showChatNotification(title: String, senderName: String, message: String, orderUuid: String, context: Context) {
            Injection.getDomainModuleInjector().providesGetRoomUseCase()
                .execute(GetChatRoomUseCase.Params(orderUuid), {
                    it?.let {pair ->
                        if (pair.first.isNullOrBlank() || pair.second.isNullOrBlank()) return@let

                        val chatBundle = bundleOf(
                            "chat_room_id" to pair.first,
                            "chat_room_provider" to pair.second,
                            "name" to senderName,
                            "orders_context" to false
                        )

                        // Request code 0 and the same intent make every chat notification share
                        // this PendingIntent. FLAG_UPDATE_CURRENT replaces its extras with the
                        // latest room each time.
                        val chatPendingIntent = PendingIntent.getBroadcast(
                            context,
                            0,
                            Intent(
                                context,
                                NotificationManagerReceiver::class.java
                            )
                                .setAction(Intent.ACTION_MAIN)
                                .addCategory(Intent.CATEGORY_LAUNCHER)
                                .putExtras(chatBundle),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )

                        NotificationHelper.showNotification(
                            context,
                            NotificationGroup.PUSH,
                            (Math.random() * 100).toInt(),
                            title,
                            message,
                            chatPendingIntent,
                            false
                        )
                    }
                }, {
                    // On lookup failure the order UUID is logged to Crashlytics and recorded as a
                    // non-fatal exception, and the user sees nothing.
                    FirebaseCrashlytics.getInstance().log(
                        "6,${NotificationsController::class.java.simpleName},An error occurred during chat room id retrieving " +
                        "for uuid: $orderUuid"
                    )
                    FirebaseCrashlytics.getInstance().recordException(
                        Throwable("An error occurred during chat room id retrieving for uuid: $orderUuid")
                    )
                })
        }


        /**
         * Sends a broadcast with a fixed action for NotificationReceiver subclasses. It carries
         * the message and the type's enum name, which is null for an unknown type; ORDER_REVOKED
         * also carries the order id parsed from params.
         */
        private fun reportNotification(context: Context, notificationType: NotificationType?, message: String?, remoteMessage: RemoteMessage) {
            val intent = Intent("com.evtenix.shopper.android.PUSH_NOTIFICATION").apply {
                putExtra(NotificationReceiver.MESSAGE_EXTRA, message)
                putExtra(NotificationReceiver.NOTIFICATION_TYPE_EXTRA, notificationType?.name)
                if (notificationType == NotificationType.ORDER_REVOKED) {
                    putExtra("order_id", Gson().fromJson(remoteMessage.data["params"], OrderRevokedNotificationParams::class.java).orderId)
                }
            }
            context.sendBroadcast(intent)
        }

        @Suppress("DEPRECATION")
        private fun presentGenericNotification(context: Context, remoteMessage: RemoteMessage) {
            val data = remoteMessage.data
            val title = data["title"]
            val message = data["message"]
            val notificationChannelId = "ORDERS_ASSIGNMENTS_NOTIFICATION_CHANNEL_ID"
            val notificationBuilder = NotificationCompat.Builder(context, notificationChannelId)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)

            val soundUri = Uri.parse("android.resource://com.evtenix.shopper.android/2131755015")

            // Before Android 8.0, sound and vibration are set on the notification itself. The
            // pattern 1000,1000,1000 means wait 1 s, vibrate 1 s, then pause 1 s. From 8.0 on, the
            // channel's settings govern and only the sound is set here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                notificationBuilder.setSound(soundUri)
                notificationBuilder.setVibrate(longArrayOf(1000, 1000, 1000))
            } else {
                notificationBuilder.setSound(soundUri, AudioManager.STREAM_NOTIFICATION)
            }

            val notificationId = (Math.random() * 100).toInt()
            val notificationManager = NotificationManagerCompat.from(context)

            notificationManager.notify(notificationId, notificationBuilder.build())
        }


        /**
         * True only when some running process with this app's package name reports
         * IMPORTANCE_FOREGROUND; a null process list counts as background.
         */
        private fun Context.isAppOnForeground(): Boolean {
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val appProcesses = activityManager.runningAppProcesses
            return appProcesses?.firstOrNull {
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && it.processName == packageName
            } != null
        }

        /**
         * Only SHOPPER_DISCONNECTION has a side effect: NOT_AVAILABLE is stored under
         * "shopper_status" in preferences.
         */
        private fun processNotification(notificationType: NotificationType, context: Context) {
            when(notificationType) {
                NotificationType.SHOPPER_DISCONNECTION -> {
                    Utils.storeValueInPreferences(context, "shopper_status", ShopperStatus.NOT_AVAILABLE.name)
                }
                else -> {//Nothing
                }
            }
        }

        /**
         * Builds the assigned-order notification: a map image centred on the store, a summary
         * naming store and branch, and an Accept action for AcceptPickingReceiver. PICKING orders
         * also get a Change branch action for ChangeBranchReceiver. The map image is downloaded on
         * the calling thread before the notification is posted.
         */
        internal fun presentAcceptOrderNotification(context: Context, remoteMessage: RemoteMessage) {
          val params = remoteMessage.data

          val title = params["title"]
          val message = params["message"]
          val mapParams = Gson().fromJson(params["params"], OrderAssignedNotificationParameters::class.java)

          var builder = NotificationCompat.Builder(context, "ORDERS_ASSIGNMENTS_NOTIFICATION_CHANNEL_ID")
              .setSmallIcon(R.drawable.ic_launcher)
              .setContentTitle(title)
              .setContentText(message)
              .setPriority(NotificationCompat.PRIORITY_HIGH)
              .setAutoCancel(true)

          // The same coordinates centre the map and are passed on in the Change branch extras.
          val latitude = mapParams.latitude.toDouble()
          val longitude = mapParams.longitude.toDouble()

          // Requests a 600 by 400 map image at zoom 13 around the store's point.
          val mapUrl = MapImageUrlBuilder
              .setLatitude(latitude)
              .setLongitude(longitude)
              .setZoom(13)
              .setMapWidth(600)
              .setMapHeight(400)
              .setApiKey("YOUR_GOOGLE_MAPS_API_KEY")
              .build()

          val summary = context.getString(R.string.ORDER_ASIGNED_SUMMARY, "${mapParams.storeName} ${mapParams.branchName}")
          val bitmapStyle = NotificationCompat.BigPictureStyle()

          bitmapStyle.setBigContentTitle(title)
          bitmapStyle.setSummaryText(summary)
          // If the download fails, the style keeps its title and summary but has no picture.
          bitmapFromURL(mapUrl)?.let { bitmapStyle.bigPicture(it) }
          builder = builder.setStyle(bitmapStyle)

          val orderId = mapParams.orderId
          val orderUuid = mapParams.orderUUID
          val orderType = mapParams.orderType
          // Both action intents carry this id, which is also the id passed to notify below.
          val notificationId = (Math.random() * 100).toInt()
          val notificationTitle = title
          val notificationType = params["type"]
          val notificationClickAction = params["click_action"]

          val acceptPickingIntent = Intent(context, AcceptPickingReceiver::class.java)
              .putExtra("order_id", orderId)
              .putExtra("order_uuid", orderUuid)
              .putExtra("notificationId", notificationId)
              .putExtra("notificationTitle", notificationTitle)
              .putExtra("orderType", orderType)
              .putExtra("notificationType", notificationClickAction)

          // FLAG_ONE_SHOT lets the Accept PendingIntent be sent only once.
          val acceptPickingPendingIntent = PendingIntent.getBroadcast(
              context,
              (Math.random() * 100).toInt(),
              acceptPickingIntent,
              PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

          // Carries what a branch change needs: the coordinates, branch name and image. It also
          // carries the raw push type under "type" and the click action under "notificationType".
          val changeBranch = Intent(context, ChangeBranchReceiver::class.java)
              .putExtra("order_id", orderId)
              .putExtra("order_uuid", orderUuid)
              .putExtra("notificationId", notificationId)
              .putExtra("notificationTitle", notificationTitle)
              .putExtra("orderType", orderType)
              .putExtra("type", notificationType)
              .putExtra("latitude", latitude)
              .putExtra("longitude", longitude)
              .putExtra("branchName", mapParams.branchName)
              .putExtra("branchImage", mapParams.branchImageUrl)
              .putExtra("notificationType", notificationClickAction)
              .putExtra("order_uuid", orderUuid)

          val changeBranchPendingIntent = PendingIntent.getBroadcast(
              context,
              (Math.random() * 100).toInt(),
              changeBranch,
              PendingIntent.FLAG_IMMUTABLE
          )

          builder.addAction(R.drawable.ic_check_white_24dp, context.getString(R.string.ACCEPT_ORDER_TITLE), acceptPickingPendingIntent)
          // Only an order whose orderType names the PICKING constant gets the second action.
          if (OrderTypes.valueOf(orderType) == OrderTypes.PICKING) {
            builder.addAction(R.drawable.ic_store_white_24dp, context.getString(R.string.CHANGE_BRANCH_TITLE), changeBranchPendingIntent)
          }

          val soundUri = Uri.parse("android.resource://com.evtenix.shopper.android/2131755015")

          // Uses the same split at API level 26 as presentGenericNotification, setting sound and
          // vibration only on older versions.
          builder = if (Build.VERSION.SDK_INT < 26) {
            builder.setSound(soundUri)
                .setVibrate(longArrayOf(1000, 1000, 1000))

          } else {
            builder.setSound(soundUri, AudioAttributes.USAGE_NOTIFICATION)
          }

          val notificationManager = NotificationManagerCompat.from(context)
          notificationManager.notify(notificationId, builder.build())
        }

        /**
         * Downloads and decodes the image in one blocking call. An IOException while connecting or
         * reading yields null, as does a stream BitmapFactory cannot decode.
         */
        private fun bitmapFromURL(src: String): Bitmap? {
          return try {
            val url = URL(src)
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            BitmapFactory.decodeStream(connection.inputStream)
          } catch (e: IOException) {
            null
          }
        }
    }

}
