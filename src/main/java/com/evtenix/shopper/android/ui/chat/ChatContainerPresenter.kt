/*
 * Loads chat capabilities for an order and hands them to the view as a ChatConfig. The view is
 * attached at construction. onloadChat then shows loading and asks the repository for capabilities
 * using the picking order type.
 */
package com.evtenix.shopper.android.ui.chat

import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.injection.OrderRepository
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.recentorders.model.TopicModel
import com.evtenix.shopper.data.remote.response.SomChatCapabilitiesResponse

class ChatContainerPresenter(
    private val view: ChatContainerContract.View,
    private val orderRepository: OrderRepository

) : BasePresenter<ChatContainerContract.View>(), ChatContainerContract.Presenter {
    init {
        attachView(view)
    }

    override fun onloadChat(orderId: String) {
        view.showLoading()
        orderRepository.getOrderChatCapabilities(orderId, OrderTypes.PICKING, object :
            OrderRepository.ChatCapabilitiesHandler {
            override fun onFinish(response: SomChatCapabilitiesResponse) {

                val somChatTopicList = mutableListOf<TopicModel>()
                // Copies each response topic into a TopicModel with its key and label, keeping the
                // response order. No selected topic key is set here, so it stays null.
                response.topics.forEach {
                    somChatTopicList.add(TopicModel(it.key, it.label))
                }
                val chatConfig = ChatConfig(chatAvailability = response.available, chatTopics = somChatTopicList)

                view.showChat(chatConfig = chatConfig)

            }

        })
    }
}
