/*
 * Subscribes to an order's chat room and turns incoming chat messages into system notifications,
 * but only while the app is in the foreground and no chat screen is marked open. Callers start
 * with listenToMessagesFromChatRoom. It resolves the order's room id and provider, caching them in
 * two maps after the first GetChatRoomUseCase lookup. It then checks chat capability and
 * subscribes with the shared listener only if chat is available. Building a notification reads the
 * weak context, the orders-context flag, the provider map and the last order uuid, so these must
 * be set before messages arrive. unsubscribeFromChatRoom repeats the capability check before
 * leaving the room.
 */
package com.evtenix.shopper.android.commons

import android.app.Activity
import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.os.bundleOf
import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.chat.core.domain.model.ChatMessage
import com.evtenix.chat.core.domain.usecase.SubscribeToRoomUseCase
import com.evtenix.chat.core.domain.usecase.UnsubscribeFromRoomUseCase
import com.evtenix.chat.core.listener.ChatRoomListeners
import com.evtenix.shopper.android.notification.entities.NotificationGroup
import com.evtenix.shopper.android.receivers.NotificationManagerReceiver
import com.evtenix.shopper.android.ui.chatnew.ChatNewMessage
import com.evtenix.shopper.android.utils.NotificationHelper
import com.evtenix.shopper.logic.usecase.communication.GetChatRoomUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderChatCapabilityUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.lang.ref.WeakReference
import java.util.HashMap

class InAppNotificationManager(
    private val subscribeToRoomUseCase: SubscribeToRoomUseCase,
    private val getChatRoomUseCase: GetChatRoomUseCase,
    private val unsubscribeFromRoomUseCase: UnsubscribeFromRoomUseCase,
    private val getOrderChatCapabilityUseCase: GetOrderChatCapabilityUseCase,
    private val tracker: Tracker
) {

    /**
     * Set to true when listenToMessagesFromChatRoom gets a non-null activity and cleared by
     * changeOrdersActivityContext; it is copied into the notification extras as "orders_context".
     */
    private var isOrdersActivityContext = false
    /**
     * Held weakly so the manager does not keep an Activity alive; once it is cleared, no
     * notification is shown and isAppInForeground returns false.
     */
    private var weakContext: WeakReference<Context>? = null
    /**
     * Written by getOrderChatCapability before its async check and read only for tracking, so with
     * several orders subscribed the tracked id is the order handled most recently.
     */
    private var orderUuid: String? = null
    /**
     * Order uuid to room id; filled only by a lookup that returned a non-blank id and provider.
     */
    private val roomIdsForOrderUuids = hashMapOf<String, String>()
    /**
     * Room id to provider; read for the notification extras, where a missing entry puts a null
     * provider.
     */
    private var chatProvidersForChatRoomIds: HashMap<String, String> = hashMapOf<String, String>()
    private var isChatOpen: Boolean = false
    /**
     * One listener instance is shared by every room subscription, so the isChatOpen check covers
     * all rooms at once.
     */
    private val listeners = ChatRoomListeners({ chatMessage: ChatMessage ->
        if (!isChatOpen) {
            if (isAppInForeground()) {
                val notification = ChatNewMessage.map(chatMessage)
                showNativeNotification(notification)
            }
        }
    })

    /**
     * Does nothing when the message is null or the context has already been collected.
     */
    private fun showNativeNotification(newMessage: ChatNewMessage?) {
        weakContext?.let { weakNotificationContext ->
            if (newMessage != null && weakNotificationContext.get() != null) {
                val context = weakNotificationContext.get()

                val params = bundleOf(
                    "chat_room_id" to newMessage.roomId,
                    "chat_room_provider" to chatProvidersForChatRoomIds[newMessage.roomId],
                    "name" to newMessage.senderName,
                    "orders_context" to isOrdersActivityContext
                )
                // The broadcast to NotificationManagerReceiver carries the room id, provider,
                // sender name and orders flag as extras.
                val intent = Intent(context, NotificationManagerReceiver::class.java)
                    .setAction("android.intent.action.MAIN")
                    .addCategory("android.intent.category.LAUNCHER")
                    .putExtras(params)
                // Request code 0, with the same action, category and component each time, makes
                // every chat notification resolve to one PendingIntent, and FLAG_UPDATE_CURRENT
                // replaces its extras with those of the latest message.
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                // Ids come from the room id hash, so a new message from the same room replaces
                // that room's notification, while different rooms get separate ones unless their
                // hashes collide.
                val notificationId = newMessage.roomId.hashCode()
                NotificationHelper.showNotification(
                    weakNotificationContext.get()!!,
                    NotificationGroup.CHAT,
                    notificationId,
                    newMessage.senderName,
                    newMessage.previewText,
                    pendingIntent,
                    false
                )
                // Runs only after a notification was posted; isAppInForeground is evaluated again
                // here for the reported state.
                trackReceiveNewChatMessageNotification(orderUuid)
            }
        }
    }

    /**
     * While this is true, the shared listener drops every incoming message.
     */
    fun setChatOpen(isChatOpen: Boolean) {
        this.isChatOpen = isChatOpen
    }

        /**
         * Only clears the flag; apart from this, the flag changes only when
         * listenToMessagesFromChatRoom gets a non-null activity, which sets it to true.
         */
        fun changeOrdersActivityContext() {
            isOrdersActivityContext = false
        }

    /**
     * A null activity keeps the previous context and flag, so notifications then depend on an
     * earlier call having stored a context.
     */
    fun listenToMessagesFromChatRoom(activity: Activity?, orderUuid: String) {
            activity?.let {
                weakContext = WeakReference(activity)
                isOrdersActivityContext = true
            }

            getChatRoomIdFromOrderUuid(orderUuid) { chatRoomId, chatRoomProvider ->
                getOrderChatCapability(orderUuid, chatRoomId, chatRoomProvider)
            }
        }

    /**
     * Skips the room lookup and leaves both caches untouched, so the notification's provider extra
     * stays null unless an earlier lookup cached this room.
     */
    fun listenToMessagesFromChatRoom(orderUuid: String, chatRoomId: String, chatRoomProvider: String) {
            getOrderChatCapability(orderUuid, chatRoomId, chatRoomProvider)
        }

    /**
     * Leaves the room only when the capability check reports chat as available; errors from the
     * check and exceptions from leaving go to Crashlytics.
     */
    fun unsubscribeFromChatRoom(orderUuid: String, chatRoomId: String, chatRoomProvider: String) {
        getOrderChatCapabilityUseCase.execute(
            params = GetOrderChatCapabilityUseCase.Params(orderUuid),
            onSuccess = { isChatAvailable ->
                if (isChatAvailable) {
                        try {
                            unsubscribeFromRoomUseCase.execute(
                                UnsubscribeFromRoomUseCase.Params(
                                    roomId = chatRoomId,
                                    provider = chatRoomProvider
                                )
                            )
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                },
            onError = { error -> FirebaseCrashlytics.getInstance().recordException(error) }
        )
        }

        private fun getOrderChatCapability(orderUuid: String, chatRoomId: String, chatRoomProvider: String) {
            this.orderUuid = orderUuid
            getOrderChatCapabilityUseCase.execute(
                params = GetOrderChatCapabilityUseCase.Params(orderUuid),
                onSuccess = { isChatAvailable ->
                    if (isChatAvailable) {
                        subscribeToRoom(chatRoomId, chatRoomProvider)
                    }
                },
                onError = { error -> FirebaseCrashlytics.getInstance().recordException(error) }
            )
        }

    /**
     * Errors passed to the use case's error callback are only logged, while exceptions thrown
     * synchronously are recorded in Crashlytics.
     */
    private fun subscribeToRoom(chatRoomId: String, chatRoomProvider: String) {
        try {
            subscribeToRoomUseCase.execute(
                SubscribeToRoomUseCase.Params(
                    roomId = chatRoomId,
                    listeners = listeners,
                    provider = chatRoomProvider
                ),
                { error: Throwable ->
                    Log.e(TAG, "subscribeToChatRoom error: $error")
                },
                {
                    Log.d(TAG, "subscribeToChatRoom completed")
                }
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun getChatRoomIdFromOrderUuid(orderUuid: String, onSuccess: (String, String) -> Unit) {
        // A cached empty id counts as missing and triggers a fresh lookup.
        if (roomIdsForOrderUuids[orderUuid].isNullOrEmpty()) {
            getChatRoomIdFromUseCase(orderUuid, onSuccess)
        } else {
            val chatRoomId = roomIdsForOrderUuids[orderUuid]
            val chatRoomProvider = chatProvidersForChatRoomIds[chatRoomId]
            // If a room id is cached without a provider, onSuccess is not called and no new lookup
            // is made, so nothing gets subscribed.
            if (chatRoomId != null &&
                chatRoomProvider != null
            ) {
                onSuccess(chatRoomId, chatRoomProvider)
            }
        }
    }

    private fun getChatRoomIdFromUseCase(orderUuid: String, onSuccess: (String, String) -> Unit) {
        getChatRoomUseCase.execute(
            params = GetChatRoomUseCase.Params(orderUuid),
            onSuccess = {
                if (it?.first != null && !it.first.orEmpty().isBlank() &&
                    it.second != null && !it.second.orEmpty().isBlank()
                ) {
                    roomIdsForOrderUuids[orderUuid] = it.first.orEmpty()
                    chatProvidersForChatRoomIds[it.first.orEmpty()] = it.second.orEmpty()
                    onSuccess(it.first.orEmpty(), it.second.orEmpty())
                }
            },
            { Log.e(TAG, "An error occurred during chat room id retrieving") }
        )
    }

    /**
     * Returns true only if a foreground-importance process lists this context's package name; it
     * also returns false when the context is gone or the process list is null.
     */
    private fun isAppInForeground(): Boolean {
        val activityManager =
            weakContext?.get()?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val runningAppProcesses = activityManager?.runningAppProcesses ?: return false
        for (processInfo in runningAppProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (activeProcess in processInfo.pkgList) {
                    if (activeProcess == weakContext?.get()?.packageName) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * appState carries the boolean foreground result, not a named state.
     */
    private fun trackReceiveNewChatMessageNotification(orderUuid: String?) {
        tracker.trackReceivedNotification(
            notificationType = "order-shopper-new-chat-message",
            appState = isAppInForeground(),
            orderId = orderUuid,
        )
    }
    }
