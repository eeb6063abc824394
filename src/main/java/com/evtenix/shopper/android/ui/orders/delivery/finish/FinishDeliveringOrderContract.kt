package com.evtenix.shopper.android.ui.orders.delivery.finish

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.base.BaseFinishPresenter
import com.evtenix.shopper.android.ui.base.MvpView

/**
 * The last screen of a delivery: it offers identity verification, the samples, or finishing the
 * trip, as the order requires.
 */
interface FinishDeliveringOrderContract {

    interface View : MvpView {
        fun showVerifyIdentityButton(showVerification: Boolean)
        fun showContinueButton(showButton: Boolean)
        fun closeView()
        fun presentError(error: UserError)
        fun showNetworkError()
        fun hideUI()
        fun showUI()
    }

    interface Presenter : BaseFinishPresenter<View> {
        /**
         * Decides what the order still needs before the trip can finish.
         */
        fun onLoad(orderId: String)
    }
}
