/*
 * Pairs a view interface with a presenter interface for the checkout overview screen. The view
 * covers loading, errors, retry, navigation by order id and checkout content. The presenter holds
 * a nullable view through getView and setView, and exposes order id lookup, forward and backward
 * navigation and a viewIsShown hook.
 */
package com.evtenix.shopper.android.ui.checkout.overview

import com.evtenix.shopper.android.network.responses.ShopperCard
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.domain.model.StepsInfo

interface CheckoutContract {

    // * View
    interface View : MvpView {
        fun showUnhandledErrorMessage()
        fun showNetworkErrorMessage()
        fun showError(userError: String)
        fun startLoading()
        fun stopLoading()
        fun showRetry()
        fun showDeleteUnpaidCodesError()

        fun navigateToProducts(orderId: String)
        fun navigateToStandByProducts(orderId: String)
        fun navigateToReceipts(orderId: String)

        fun presentCheckoutInformation(imageUrl: String, instruction: String, steps: List<StepsInfo>)
        /**
         * defaultCard is nullable, so implementations must handle a helper type being shown
         * without any card.
         */
        fun presentHelperView(
            type: CheckoutHelperViewType,
            defaultCard: ShopperCard?
        )
    }

    // * Presenter
    interface Presenter : MvpPresenter<View> {
        /**
         * The returned view may be null, so callers need a null check before calling view methods.
         */
        fun getView(): CheckoutContract.View?
        fun setView(view: CheckoutContract.View?)
        fun getOrderId(): String

        fun navigateForward()
        fun navigateBackwards()

        fun viewIsShown()
    }
}
