/*
 * Ties chat-room notification subscriptions to the app lifecycle. On stop it fetches a list of
 * (order UUID, chat room id, provider) triples, caches it and unsubscribes from each room. On
 * start it listens again to every cached room, so the first start before any stop listens to
 * nothing. Destroy closes the shared database.
 */
package com.evtenix.shopper.android.application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.commons.InAppNotificationManager
import com.evtenix.shopper.android.sql.DatabaseManager
import com.evtenix.shopper.logic.usecase.communication.GetTripleOrderUuidChatRoomIdChatRoomProviderListUseCase

class ChatSubscriptionObserver(
    private val getTripleOrderUuidChatRoomIdChatRoomProviderListUseCase: GetTripleOrderUuidChatRoomIdChatRoomProviderListUseCase,
    private val inAppNotificationManager: InAppNotificationManager,
    private val customCrashlyticsLogger: CustomCrashlyticsLogger
) : LifecycleObserver {

    private var chatdata: List<Triple<String, String, String>> = arrayListOf()

    // handle unsubscribing app in background
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        customCrashlyticsLogger.log("On Background")
        // The cache is reassigned only inside onSuccess. Without a success, the next start listens
        // again to whatever list was cached before.
        getTripleOrderUuidChatRoomIdChatRoomProviderListUseCase.execute(onSuccess = { tripleOrderUuidChatRoomIdChatRoomProviderList ->
            chatdata = tripleOrderUuidChatRoomIdChatRoomProviderList
            chatdata.forEach { inAppNotificationManager.unsubscribeFromChatRoom(it.first, it.second, it.third) }
        })
        inAppNotificationManager.setChatOpen(false)
    }

    // handle subscribing app in foreground
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        customCrashlyticsLogger.log("On Foreground")
        chatdata.forEach { (orderUuid, chatRoomId, chatRoomProvider) ->
            inAppNotificationManager.listenToMessagesFromChatRoom(orderUuid, chatRoomId, chatRoomProvider)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        DatabaseManager.closeDatabase()
    }

}
