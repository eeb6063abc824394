/*
 * Gives ViewModelProvider a way to build a ChatBadgeViewModel for a single order. It holds the
 * order id together with the content resolver wrapper, FirebaseUtils, order preferences, chat and
 * order use cases and the tracker, and hands all of them unchanged to each view model it creates.
 * Every view model from one factory therefore shares the same orderId and the same dependency
 * instances.
 */
package com.evtenix.shopper.android.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.chat.core.domain.usecase.GetUnreadMessagesUseCase
import com.evtenix.chat.core.domain.usecase.SubscribeToRoomUseCase
import com.evtenix.shopper.android.injection.ContentResolverWrapper
import com.evtenix.shopper.android.utils.FirebaseUtils
import com.evtenix.shopper.data.datasource.OrderPreferencesDataSource
import com.evtenix.shopper.logic.usecase.communication.GetChatRoomUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderChatCapabilityUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase

class ChatBadgeViewModelFactory(
    private val orderId: String,
    private val contentResolverWrapper: ContentResolverWrapper,
    private val firebaseUtils: FirebaseUtils,
    private val orderPreferencesDataSource: OrderPreferencesDataSource,
    private val getChatRoomUseCase: GetChatRoomUseCase,
    private val getUnreadMessagesUseCase: GetUnreadMessagesUseCase,
    private val subscribeToRoomUseCase: SubscribeToRoomUseCase,
    private val getOrderChatCapabilityUseCase: GetOrderChatCapabilityUseCase,
    private var getOrderUuidUseCase: GetOrderUUIDUseCase,
    private val tracker: Tracker
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored, and a ChatBadgeViewModel is always built and cast to T without a
     * check. Callers must ask for ChatBadgeViewModel, because any other class causes a
     * ClassCastException where the result is used as T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ChatBadgeViewModel(
        orderId = orderId,
        contentResolverWrapper = contentResolverWrapper,
        firebaseUtils = firebaseUtils,
        orderPreferencesDataSource = orderPreferencesDataSource,
        getChatRoomUseCase = getChatRoomUseCase,
        getUnreadMessagesUseCase = getUnreadMessagesUseCase,
        subscribeToRoomUseCase = subscribeToRoomUseCase,
        getOrderChatCapabilityUseCase = getOrderChatCapabilityUseCase,
        getOrderUUIDUseCase = getOrderUuidUseCase,
        tracker = tracker
    ) as T
}
