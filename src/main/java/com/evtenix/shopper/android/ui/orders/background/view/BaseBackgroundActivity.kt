/*
 * Gives the background screens empty implementations of the OrdersContract.IOrders callbacks, so a
 * subclass overrides only the ones its presenter actually uses. Most callbacks, such as dialogs,
 * logout, shopper info and badge count, are ignored silently.
 */
package com.evtenix.shopper.android.ui.orders.background.view

import androidx.appcompat.app.AppCompatActivity
import com.evtenix.shopper.android.domain.models.AppVersion
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.orders.home.OrdersContract
import com.evtenix.shopper.logic.model.shopper.Shopper

abstract class BaseBackgroundActivity : AppCompatActivity(), OrdersContract.IOrders {

    override fun showNoConnectionDialog() {
    }

    override fun onShopperLogoutStarted() {
    }

    override fun onManualLogoutSuccess(endReason: String?) {
    }

    override fun onShopperLogoutFailed(error: UserError?) {
    }

    override fun onShopperInfoStarted() {
    }

    override fun onShopperInfoSuccess(shopper: Shopper) {
    }

    override fun showAppVersionDialog(appVersion: AppVersion) {
    }

    override fun setBadgeCount(count: String) {
    }

    /**
     * The three order-loading callbacks throw instead of doing nothing, so if a presenter reaches
     * them from a background screen it crashes at once rather than being ignored quietly.
     */
    override fun onOrdersStarted() {
        throw UnsupportedOperationException()
    }

    override fun onOrderSuccess(orderId: String, branchId: String?, orderStatus: OrderStatuses, orderType: OrderTypes) {
        throw UnsupportedOperationException()
    }

    override fun onOrderStarted() {
        throw UnsupportedOperationException()
    }

}
