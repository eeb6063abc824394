/*
 * Binds the delivering-order presenter, whose checkLastGpsPosition takes an order id, to a view
 * that toggles its UI and navigates to the finish, no-GPS or mock-location outcomes.
 */
package com.evtenix.shopper.android.ui.orders.delivery.deliveringorder

import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView

interface DeliveringOrderContract {
    interface View : MvpView {
        fun showUI()
        fun hideUI()
        fun goToFinishDeliveringOrderActivity()
        fun goToNoGpsActivity()
        fun showDisableMockLocationDialog()
    }

    interface Presenter : MvpPresenter<DeliveringOrderContract.View> {
        fun checkLastGpsPosition(orderId: String)
    }
}
