package com.evtenix.shopper.android.ui.orders.orderproductresolver

import com.evtenix.chat.core.domain.usecase.GetUnreadMessagesUseCase
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.orders.picking.Synchronizable
import com.evtenix.shopper.android.utils.ktx.presenterScope
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.domain.usecase.order.GetBranchIDUseCase
import com.evtenix.shopper.logic.usecase.communication.GetChatRoomUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderChatCapabilityUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import com.mimerix.shoppers.android.analytic.Tracker
import kotlinx.coroutines.launch

/**
 * The resolver screen's checkout button: unread customer messages are shown first (when the order
 * can chat), then the order's pending changes are synchronized and the screen told how it went.
 */
class OrderProductResolverActivityPresenter(
    private val orderId: String,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val getChatRoomUseCase: GetChatRoomUseCase,
    private val getUnreadMessagesUseCase: GetUnreadMessagesUseCase,
    private val customLogger: CustomLogger,
    private val getOrderChatCapabilityUseCase: GetOrderChatCapabilityUseCase,
    private val getBranchIDUseCase: GetBranchIDUseCase,
    private val tracker: Tracker
) : BasePresenter<OrderProductResolverContract.ActivityView>(), OrderProductResolverContract.ActivityPresenter, Synchronizable {

    override fun checkUnreadMessages() {
        view?.showLoading()
        val orderUuid = getOrderUUIDUseCase.execute(orderId)
        getOrderChatCapabilityUseCase.execute(GetOrderChatCapabilityUseCase.Params(orderUuid), { canChat ->
            if (!canChat) {
                synchronize(orderId)
                return@execute
            }
            getChatRoomUseCase.execute(GetChatRoomUseCase.Params(orderUuid), { room ->
                val roomId = room?.first
                val provider = room?.second
                if (roomId == null || provider == null) {
                    synchronize(orderId)
                    return@execute
                }
                getUnreadMessagesUseCase.execute(GetUnreadMessagesUseCase.Params(roomId, provider), { unread ->
                    if (unread.isEmpty()) synchronize(orderId) else view?.showPendingUnreadMessagesAlert()
                }, { error ->
                    customLogger.logException(error)
                    synchronize(orderId)
                })
            }, {
                customLogger.log("OrderProductResolverActivityPresenter: no chat room for $orderUuid")
                synchronize(orderId)
            })
        }, { error ->
            customLogger.logException(error)
            synchronize(orderId)
        })
    }

    override fun onPendingUnreadMessagesConfirm() {
        view?.showLoading()
        synchronize(orderId)
    }

    override fun trackStartCheckoutEvent() {
        presenterScope.launch {
            val branchId = getBranchIDUseCase.execute(GetBranchIDUseCase.Params(orderId))
                .fold({ it.branchID }, { it.branchID })
            tracker.trackStartCheckoutEvent(getOrderUUIDUseCase.execute(orderId), branchId.orEmpty())
        }
    }

    override fun displayError(numberOfPendingTasks: Int, reason: String?, onRetryFunction: () -> Unit, onCanceledFunction: () -> Unit) {
        view?.displayError(numberOfPendingTasks, reason, onRetryFunction, onCanceledFunction)
    }

    override fun onSynchronizationSucceded() {
        view?.onSynchronizationSucceeded()
    }

    override fun onSyncrhonizationCanceled() {
        view?.onSynchronizationCanceled()
    }
}
