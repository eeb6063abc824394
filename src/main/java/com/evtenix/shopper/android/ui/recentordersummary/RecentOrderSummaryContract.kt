/*
 * Defines the pieces of a screen that summarizes one past order. The Activity implements View. The
 * presenter fetches the order by uuid and pushes each section into the View. Navigator turns the
 * presenter's requests into screen launches. The presenter never touches Android navigation
 * directly, and the View never decides what to show. Factory wires all of this from a single
 * activity.
 */
package com.evtenix.shopper.android.ui.recentordersummary

import com.evtenix.shopper.android.entity.chat.OrderContact
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.chat.ChatConfig
import com.evtenix.shopper.android.ui.chat.ChatContactInfo
import com.evtenix.shopper.android.ui.recentorders.model.SomModel
import com.evtenix.shopper.android.ui.recentorders.model.StoreBranchModel
import com.evtenix.shopper.android.ui.recentordersummary.presenter.RecentOrderSummaryPresenter
import com.evtenix.shopper.android.ui.recentordersummary.view.RecentOrderSummaryActivity
import com.evtenix.shopper.android.utils.FirebaseUtils

interface RecentOrderSummaryContract {

    interface Presenter : MvpPresenter<View> {

        fun loadRecentOrderDetail()

        fun goToSomContactScreen()

        fun showChatCountIfNeeded()

        fun goToInstructionsScreen()

        fun goToHelpCenterScreen()

        companion object Factory {
            // The same activity serves as the View and as the host Activity of the navigator. The
            // presenter gets its formatter, Firebase helper and last-order use case from the
            // shared injectors. orderUuid fixes the one order this presenter will load and report
            // on.
            fun createFromActivity(activity: RecentOrderSummaryActivity, orderUuid: String): Presenter {
                return RecentOrderSummaryPresenter(
                    activity,
                    RecentOrderSummaryNavigator(activity),
                    Injection.provideTimeFormatter(),
                    FirebaseUtils.getInstance(),
                    Injection.getDomainModuleInjector().providesGetLastOrderDetailUseCase(),
                    orderUuid)
            }
        }
    }

    interface Navigator {

        fun goToSomContactScreen(orderContact: OrderContact, chatContactInfo: ChatContactInfo, chatConfig: ChatConfig, orderUuid: String)

        fun goToInstructionsScreen(orderUuid: String)

        fun goToHelpCenterScreen(orderUuid: String)
    }

    interface View : MvpView {

        fun showOrderUuid(uuid: String)

        fun showStoreBranchContent(storeBranch: StoreBranchModel)

        fun showSomNameAndImage(somDetail: SomModel)

        /**
         * The presenter calls this only with a count above zero and calls hideSomChatCount
         * otherwise.
         */
        fun showSomChatCount(chatCount: Int)

        fun hideSomChatCount()

        fun showDefaultSomInfo()

        /**
         * endTime defaults to empty. The presenter uses the one-argument form when the order has
         * no end time.
         */
        fun showOrderInterval(startTime: String, endTime: String = "")

        fun showPickingProductQuantity(productQuantity: Int)

        fun showPickingMultiplierBadge(multiplier: Double)

        fun hidePickingMultiplierBadge()

        fun showDeliveryAddress(address: String)

        fun showDeliveryMultiplierBadge(multiplier: Double)

        fun hideDeliveryMultiplierBadge()

        fun showCanceledPickingBadge(isCanceled: Boolean)

        fun showCanceledDeliveryBadge(isCanceled: Boolean)

        fun hidePickingInfo()

        fun hideDeliveryInfo()

        fun showLoading()

        fun hideLoading()

        fun showError()
    }
}
