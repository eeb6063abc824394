/*
 * Fetches one order through the last-order use case and maps the result to a RecentOrderModel. It
 * then fills the View section by section. The mapped model is kept in recentOrder, which
 * goToSomContactScreen reads later, so that method needs a completed load or the overload that
 * sets the model. The unread chat badge comes from FirebaseUtils for the som room of this order's
 * uuid. The instructions and help center actions only forward the constructor uuid, so they work
 * before any load.
 */
package com.evtenix.shopper.android.ui.recentordersummary.presenter

import com.evtenix.shopper.android.commons.TimeFormatter
import com.evtenix.shopper.android.domain.models.LastOrder
import com.evtenix.shopper.android.domain.usecase.lastorder.GetLastOrderDetailUseCase
import com.evtenix.shopper.android.entity.chat.OrderContact
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.chat.ChatConfig
import com.evtenix.shopper.android.ui.chat.ChatContactInfo
import com.evtenix.shopper.android.ui.recentorders.model.DeliveryModel
import com.evtenix.shopper.android.ui.recentorders.model.PickingModel
import com.evtenix.shopper.android.ui.recentorders.model.RecentOrderModel
import com.evtenix.shopper.android.ui.recentorders.model.SomChatCapabilitiesModel
import com.evtenix.shopper.android.ui.recentorders.model.SomModel
import com.evtenix.shopper.android.ui.recentorders.model.fullName
import com.evtenix.shopper.android.ui.recentorders.model.haveMultiplier
import com.evtenix.shopper.android.ui.recentorders.model.toRecentOrder
import com.evtenix.shopper.android.ui.recentordersummary.RecentOrderSummaryContract
import com.evtenix.shopper.android.utils.FirebaseUtils

class RecentOrderSummaryPresenter(view: RecentOrderSummaryContract.View,
                                  private val navigator: RecentOrderSummaryContract.Navigator,
                                  private val timeFormatter: TimeFormatter,
                                  private val firebaseUtils: FirebaseUtils,
                                  private val lastOrderUseCase: GetLastOrderDetailUseCase,
                                  private val orderUuid: String) : BasePresenter<RecentOrderSummaryContract.View>(view),
    RecentOrderSummaryContract.Presenter {

    /**
     * Set only by showRecentOrderDetail or the public overload below. Because it is lateinit,
     * reading it before either runs throws UninitializedPropertyAccessException.
     */
    private lateinit var recentOrder: RecentOrderModel

    /**
     * Stores a ready model without touching the View. After this call goToSomContactScreen works
     * without a fetch.
     */
    fun loadRecentOrderDetail(recentOrder: RecentOrderModel) {
        this.recentOrder = recentOrder
    }

    override fun loadRecentOrderDetail() {
        // Loading is shown before the request. The success path hides it, while the error path
        // only calls showError.
        view.showLoading()
        lastOrderUseCase.execute(params = orderUuid,
                                 onSuccess = { showRecentOrderDetail(it) },
                                 onError = { view.showError() })
    }

    private fun showRecentOrderDetail(lastOrder: LastOrder) {
        // The field is assigned first because showOrderTimeInterval reads recentOrder directly
        // rather than taking a parameter.
        recentOrder = lastOrder.toRecentOrder()
        view.hideLoading()
        view.showOrderUuid(recentOrder.uuid)
        view.showStoreBranchContent(recentOrder.storeBranch)
        showSomInfo(recentOrder.som)
        // The chat count is keyed by the constructor orderUuid, not by the fetched model's uuid.
        showChatCountIfNeeded()
        showOrderTimeInterval()
        showPickingInfoIfAvailable(recentOrder.picking)
        showDeliveryInfoIfAvailable(recentOrder.delivery)
    }

    private fun showSomInfo(som: SomModel?) {
        // A null som leaves the View to show its default placeholder instead of a name and image.
        if (som == null) {
            view.showDefaultSomInfo()
        } else {
            view.showSomNameAndImage(som)
        }
    }

    private fun showOrderTimeInterval() {
        // Both times are formatted in the order's own timezone. If endTime is empty, only the
        // start is sent and the View's default fills the end.
        val startTime: String =
            timeFormatter.format(recentOrder.startTime, recentOrder.orderTimezone)
        if (recentOrder.endTime.isNotEmpty()) {
            val endTime = timeFormatter.format(recentOrder.endTime, recentOrder.orderTimezone)
            view.showOrderInterval(startTime, endTime)
        } else {
            view.showOrderInterval(startTime)
        }
    }

    override fun showChatCountIfNeeded() {
        val counterForSpecificRoomOnSpecificOrderUUID  = firebaseUtils.getCounterForSpecificRoomOnSpecificOrderUUID(
            "som",
            orderUuid
        )
        // A counter of 3 calls showSomChatCount(3), and a counter of 0 or less hides the badge.
        // Every call therefore leaves the badge in a definite state.
        if (counterForSpecificRoomOnSpecificOrderUUID > 0) {
            view.showSomChatCount(counterForSpecificRoomOnSpecificOrderUUID)
        } else {
            view.hideSomChatCount()
        }
    }

    private fun showPickingInfoIfAvailable(picking: PickingModel?) {
        // A null picking hides the whole section. Otherwise the quantity, cancel badge and
        // multiplier badge are each set.
        if (picking == null) {
            view.hidePickingInfo()
        } else {
            view.showPickingProductQuantity(picking.productQuantity)
            view.showCanceledPickingBadge(picking.isCanceled)
            showPickingMultiplierIfAvailable(picking)
        }
    }

    private fun showPickingMultiplierIfAvailable(picking: PickingModel) {
        // Each branch explicitly shows or hides the badge, so the badge state always follows the
        // current model.
        if (picking.haveMultiplier()) {
            view.showPickingMultiplierBadge(picking.multiplier)
        } else {
            view.hidePickingMultiplierBadge()
        }
    }

    private fun showDeliveryInfoIfAvailable(delivery: DeliveryModel?) {
        // Mirrors the picking section: null hides it, and otherwise the address, cancel badge and
        // multiplier are set.
        if (delivery == null) {
            view.hideDeliveryInfo()
        } else {
            view.showDeliveryAddress(delivery.address)
            view.showCanceledDeliveryBadge(delivery.isCanceled)
            showDeliveryMultiplierIfAvailable(delivery)
        }
    }

    private fun showDeliveryMultiplierIfAvailable(delivery: DeliveryModel) {
        if (delivery.haveMultiplier()) {
            view.showDeliveryMultiplierBadge(delivery.multiplier)
        } else {
            view.hideDeliveryMultiplierBadge()
        }
    }

    override fun goToSomContactScreen() {
        val recentOrderUuid = recentOrder.uuid
        // With no som, both the name and the avatar are null when passed to createSomOrderContact.
        val somFullName = recentOrder.som?.fullName()
        val somAvatarUrl = recentOrder.som?.profilePictureUrl
        val somContact = OrderContact.createSomOrderContact(somFullName, somAvatarUrl)
        val chatContactInfo = ChatContactInfo.createFromRecentOrder(recentOrder)
        val chatConfig = createChatConfig(recentOrder.somChatCapabilities)
        navigator.goToSomContactScreen(somContact, chatContactInfo, chatConfig, recentOrderUuid)
    }

    /**
     * With no capabilities, the default ChatConfig is used. Otherwise availability is carried over
     * and the topics are copied into a new mutable list.
     */
    private fun createChatConfig(somChatCapabilities: SomChatCapabilitiesModel?): ChatConfig =
        somChatCapabilities?.let { ChatConfig(it.available, chatTopics = it.topics.toMutableList()) }
            ?: ChatConfig()

    /**
     * Uses the constructor uuid, so this works even if the order has not loaded.
     */
    override fun goToInstructionsScreen() {
        navigator.goToInstructionsScreen(orderUuid)
    }

    override fun goToHelpCenterScreen() {
        navigator.goToHelpCenterScreen(orderUuid)
    }
}
