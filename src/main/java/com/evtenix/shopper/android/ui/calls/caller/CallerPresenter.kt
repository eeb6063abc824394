package com.evtenix.shopper.android.ui.calls.caller

import com.evtenix.chat.core.domain.usecase.GetUnreadMessagesUseCase
import com.evtenix.shopper.android.entity.chat.OrderContact
import com.evtenix.shopper.android.enums.CallOptions
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.commons.Utils
import com.evtenix.shopper.commons.getLimitedInfoLevel
import com.evtenix.shopper.logic.model.order.Capabilities
import com.evtenix.shopper.logic.model.order.Considerations
import com.evtenix.shopper.logic.usecase.communication.GetChatRoomUseCase
import com.evtenix.shopper.logic.usecase.communication.RequestCallUseCase
import com.evtenix.shopper.logic.usecase.order.GetLocalOrderUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderCapabilitiesAndConsiderationsUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase

/**
 * The contact card of an order's customer: the name, call and chat as the order's capabilities
 * allow, a call request (after its considerations, when the order has some) and the unread
 * chat badge.
 */
class CallerPresenter(
    view: CallerContract.View,
    private val navigator: CallerContract.Navigator,
    private val orderId: String,
    private val orderType: OrderTypes,
    private val callOptions: CallOptions,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val requestCallUseCase: RequestCallUseCase,
    private val getLocalOrderUseCase: GetLocalOrderUseCase,
    private val getChatRoomUseCase: GetChatRoomUseCase,
    private val getOrderCapabilitiesUseCase: GetOrderCapabilitiesAndConsiderationsUseCase,
    private val getUnreadMessagesUseCase: GetUnreadMessagesUseCase
) : BasePresenter<CallerContract.View>(view), CallerContract.Presenter {

    private var customerName: String = ""
    private var capabilities: Capabilities? = null
    private var considerations: Considerations? = null
    private var chatRoom: Pair<String, String>? = null

    override fun initialize(startWithCall: Boolean) {
        view?.hideUI()
        getOrderCapabilitiesUseCase.execute(GetOrderCapabilitiesAndConsiderationsUseCase.GetCapabilitiesParam(orderId, orderType)) {
            capabilities = it.first
            considerations = it.second
            view?.enableCall(it.first?.canCallCustomer == true)
            view?.enableChat(it.first?.canChatCustomer == true)
        }
        getLocalOrderUseCase.execute(GetLocalOrderUseCase.Params(orderId, orderType), { order ->
            customerName = Utils.solveCustomerNameBasedOnLimitInfoLevel(order.customer.fullName,
                getLimitedInfoLevel(order.orderType, order.deliveryStatus)).orEmpty()
            view?.displayContact(OrderContact.createClientOrderContact(order.uuid, customerName, order.customer.avatar))
            view?.showUI()
            refreshChatBadge()
            if (startWithCall && capabilities?.canCallCustomer == true) {
                view?.displayInstructions()
            }
        }, {
            view?.showUI()
            view?.showGenericError()
        })
    }

    override fun onRequestCall() {
        val callConsiderations = considerations?.callConsiderations
        if (callConsiderations != null) {
            view?.displayConsiderations(callConsiderations)
        } else {
            onCallSubmit()
        }
    }

    override fun onCallSubmit() {
        view?.hideUI()
        requestCallUseCase.execute(RequestCallUseCase.Params(getOrderUUIDUseCase.execute(orderId), callOptions), {
            view?.showUI()
            view?.displayCallRequestSuccess()
        }, { error ->
            view?.showUI()
            view?.showError(error)
        })
    }

    override fun onRequestChat() {
        getChatRoomUseCase.execute(GetChatRoomUseCase.Params(getOrderUUIDUseCase.execute(orderId)), { room ->
            val roomId = room?.first
            val provider = room?.second
            if (roomId.isNullOrBlank() || provider.isNullOrBlank()) {
                view?.displayChatNotAvailable()
            } else {
                navigator.startChatWithCustomer(roomId, provider, customerName)
            }
        }, {
            view?.displayChatNotAvailable()
        })
    }

    override fun onNewCustomerMessge(roomId: String) {
        if (roomId == chatRoom?.first) {
            refreshChatBadge()
        }
    }

    override fun refreshChatBadge() {
        getChatRoomUseCase.execute(GetChatRoomUseCase.Params(getOrderUUIDUseCase.execute(orderId)), { room ->
            val roomId = room?.first
            val provider = room?.second
            if (roomId.isNullOrBlank() || provider.isNullOrBlank()) {
                view?.hideCounter()
                return@execute
            }
            chatRoom = roomId to provider
            getUnreadMessagesUseCase.execute(GetUnreadMessagesUseCase.Params(roomId, provider), { unread ->
                if (unread.isEmpty()) view?.hideCounter() else view?.displayCounter(unread.size)
            }, {
                view?.hideCounter()
            })
        }, {
            view?.hideCounter()
        })
    }
}
