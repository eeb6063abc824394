/*
 * Declares the contract between the orders home screen's presenter, its view and its navigator,
 * and holds no logic of its own. The presenter is typed to IOrders, and the view callbacks come in
 * started, success or failed groups for the order list, a single order, shopper information and
 * logout. Navigator extends AlternativesErrorNavigator, so any implementation must handle that
 * interface's error callbacks as well as the screen transitions declared here.
 */
package com.evtenix.shopper.android.ui.orders.home

import com.evtenix.shopper.android.domain.models.AppVersion
import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.responses.TaskGroupResponse
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.communication.AlternativesErrorNavigator
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.ReviewStatusModel
import com.evtenix.shopper.logic.model.shopper.Shopper
import java.util.ArrayList

interface OrdersContract {

    /**
     * The type argument binds the presenter to IOrders, so MvpPresenter's attach and detach work
     * against this view interface.
     */
    interface Presenter : MvpPresenter<IOrders> {

        fun getOrders()

        fun getShopperInformation()

        fun checkAppVersion()

        fun isAlreadyLoading(): Boolean

        fun getFirebaseToken()

        fun logoutShopper()

        fun sendDisconnectEvent(isManualDisconnection: Boolean)

        fun saveLastOrderIdOpen(orderId: String)

        fun onTappedOrder(orderType: OrderTypes, orders: ArrayList<OrderResponse>)

        fun getPickingOrderDetails(order: OrderResponse)

        fun onPickingShopping(orderId: String)

        fun onPickingCheckout(orderId: String)

        fun runOrderVerificationsTasks()

        /**
         * Takes both the outcome and the groups, so the presenter is handed the list even when
         * isSuccess is false.
         */
        fun setTaskGroupsSuccess(isSuccess: Boolean, taskGroups: List<TaskGroupResponse>)

    }

    interface IOrders : MvpView {

        fun showNoConnectionDialog()

        fun showGenericError()

        fun onOrdersStarted()

        fun onOrdersSuccess(orders: List<OrderResponse>)

        fun onOrdersFailed()

        fun onOrderStarted()

        /**
         * branchId is nullable, so implementations must accept an order that has no branch.
         */
        fun onOrderSuccess(orderId: String, branchId: String?, orderStatus: OrderStatuses,
                           orderType: OrderTypes)

        /**
         * The count arrives already formatted as text rather than as a number.
         */
        fun setBadgeCount(count: String)

        fun onShopperLogoutFailed(error: UserError?)

        fun showAppVersionDialog(appVersion: AppVersion)

        fun onShopperInfoSuccess(shopper: Shopper)

        fun onShopperInfoStarted()

        fun onShopperLogoutStarted()

        fun onManualLogoutSuccess(endReason: String?)

    }

    interface Navigator : AlternativesErrorNavigator {

        fun navigateToProducts(performSynchronization: Boolean, orderId: String)

        fun navigateToCheckout(orderId: String)

        fun goToWaitingScreen(orderId: String, orderUuid: String, reviewStatusModel: ReviewStatusModel)

        /**
         * The key is nullable, and OrdersNavigator does nothing when it is null.
         */
        fun openOrderDeliveryPool(key: String?)
    }
}
