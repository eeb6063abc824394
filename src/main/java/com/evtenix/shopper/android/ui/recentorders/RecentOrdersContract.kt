/*
 * Declares the contract for the recent-orders screen: the view shows loading, error, list or empty
 * states, and the presenter loads orders and asks the navigator to open one order's summary.
 */
package com.evtenix.shopper.android.ui.recentorders

import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.recentorders.model.RecentOrderModel
import com.evtenix.shopper.android.ui.recentorders.presenter.RecentOrdersPresenter
import com.evtenix.shopper.android.ui.recentorders.view.RecentOrdersActivity
import com.evtenix.shopper.android.injection.Injection

interface RecentOrdersContract {

    interface View : MvpView {
        fun showLoading()
        fun hideLoading()
        fun showServiceError(errorMessage: String)
        fun showConnectionError()
        fun showDefaultError()
        fun showLastOrders(recentOrders: List<RecentOrderModel>)
        fun showNoOrdersContent()
    }

    interface Presenter : MvpPresenter<View> {
        fun loadOrders()
        /**
         * Takes the order's UUID, which the navigator passes on unchanged to build the summary
         * intent.
         */
        fun goToRecentOrderSummary(recentOrderUuid: String)

        companion object Factory {
            // Wires one activity as both the view given to the presenter and the host the
            // navigator starts activities from; the use case comes from the domain injector.
            fun createFromActivity(activity: RecentOrdersActivity): Presenter {
                val getLastOrdersUseCase = Injection.domainModuleInjector.providesGetLastOrdersUseCase()
                val navigator = RecentOrdersNavigator(activity)
                return RecentOrdersPresenter(activity, navigator, getLastOrdersUseCase)
            }
        }
    }

    interface Navigator {
        fun goToRecentOrderSummary(recentOrderUuid: String)
    }
}
