package com.evtenix.shopper.android.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.chat.core.di.ChatInjector
import com.evtenix.chat.core.domain.usecase.GetUnreadMessagesUseCase
import com.evtenix.chat.core.domain.usecase.RemoveChatRoomListenerUseCase
import com.evtenix.chat.core.domain.usecase.SubscribeToRoomUseCase
import com.evtenix.chat.core.listener.ChatRoomListeners
import com.evtenix.shopper.android.injection.ContentResolverWrapper
import com.evtenix.shopper.android.utils.FirebaseUtils
import com.evtenix.shopper.data.datasource.OrderPreferencesDataSource
import com.evtenix.shopper.logic.usecase.communication.GetChatRoomUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderChatCapabilityUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The unread-messages count of the order's chat badge: the order's legacy (Firebase) chat rooms
 * plus its customer chat room, when the order can chat with the customer. The customer room is
 * listened to, so a new message or a read there refreshes the count.
 */
class ChatBadgeViewModel(
    private val orderId: String,
    contentResolverWrapper: ContentResolverWrapper,
    private val firebaseUtils: FirebaseUtils,
    orderPreferencesDataSource: OrderPreferencesDataSource,
    private val getChatRoomUseCase: GetChatRoomUseCase,
    private val getUnreadMessagesUseCase: GetUnreadMessagesUseCase,
    private val subscribeToRoomUseCase: SubscribeToRoomUseCase,
    private val getOrderChatCapabilityUseCase: GetOrderChatCapabilityUseCase,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val tracker: Tracker
) : ViewModel() {

    private val _messageCounter = MutableLiveData<Int>()
    val messageCounter: LiveData<Int> = _messageCounter

    // (room id, provider) of the order's customer chat, once known.
    private var chatRoom: Pair<String, String>? = null

    private val listeners = ChatRoomListeners(
        onNewMessage = { refreshBadge() },
        onMembersCursorsUpdated = { refreshBadge() }
    )

    // Null once the order is no longer stored (the lookup throws then), e.g. when it left this
    // shopper while this screen waited in the back stack; the badge is then left as it is.
    private val orderUuid: String?
        get() = runCatching { getOrderUUIDUseCase.execute(orderId) }.getOrNull()

    /**
     * Looks the customer chat room up (when the order can chat), listens to it and refreshes the
     * count.
     */
    fun refreshChatRoom() {
        val orderUuid = orderUuid ?: return
        getOrderChatCapabilityUseCase.execute(
            GetOrderChatCapabilityUseCase.Params(orderUuid),
            { isChatAvailable ->
                if (isChatAvailable) {
                    getChatRoomUseCase.execute(
                        GetChatRoomUseCase.Params(orderUuid),
                        { room ->
                            room?.let { (roomId, provider) -> if (roomId != null && provider != null) subscribe(roomId to provider) }
                            refreshBadge()
                        },
                        // Without the room only the legacy chats are counted.
                        { refreshBadge() }
                    )
                } else {
                    refreshBadge()
                }
            },
            { error -> FirebaseCrashlytics.getInstance().recordException(error) }
        )
    }

    private fun subscribe(room: Pair<String, String>) {
        chatRoom = room
        subscribeToRoomUseCase.execute(
            SubscribeToRoomUseCase.Params(room.first, listeners, room.second),
            { error -> FirebaseCrashlytics.getInstance().recordException(error) },
            {}
        )
    }

    fun refreshBadge() {
        val legacyCount = firebaseUtils.getCounterForSpecificOrderUUID(orderUuid ?: return)
        val room = chatRoom
        if (room == null) {
            _messageCounter.value = legacyCount
        } else {
            getUnreadMessagesUseCase.execute(
                GetUnreadMessagesUseCase.Params(room.first, room.second),
                { unreadMessages -> _messageCounter.value = legacyCount + unreadMessages.size },
                { error ->
                    FirebaseCrashlytics.getInstance().recordException(error)
                    _messageCounter.value = legacyCount
                }
            )
        }
    }

    /**
     * A new message somewhere: the count changes only when it is in this order's customer room.
     */
    fun checkUnreadMessagesOnChatRoom(roomId: String) {
        if (roomId == chatRoom?.first) {
            refreshBadge()
        }
    }

    fun trackReceiveInstructionNotification(isForegroundOnReceive: Boolean) {
        tracker.trackReceivedNotification("order-shopper-new-instruction", isForegroundOnReceive, orderUuid)
    }

    override fun onCleared() {
        chatRoom?.let { (roomId, provider) ->
            ChatInjector[provider].provideRemoveChatRoomListenerUseCase().execute(RemoveChatRoomListenerUseCase.Params(roomId, listeners))
        }
    }
}
