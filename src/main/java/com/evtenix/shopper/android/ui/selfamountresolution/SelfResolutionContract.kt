/*
 * Defines the MVP contract for the self-resolution screen. The view shows a list of product issues
 * or an empty state and toggles a loading indicator. The presenter loads the issues, opens a
 * product's fields screen and tracks a display event. The navigator carries out that screen
 * change, and the companion factory builds a presenter that is already wired to an activity.
 */
package com.evtenix.shopper.android.ui.selfamountresolution

import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.selfamountresolution.model.ProductIssue
import com.evtenix.shopper.android.ui.selfamountresolution.navigator.SelfResolutionNavigator
import com.evtenix.shopper.android.ui.selfamountresolution.presenter.SelfResolutionPresenter
import com.evtenix.shopper.android.ui.selfamountresolution.view.SelfResolutionActivity
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.domain.usecase.order.GetBranchIDUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase

interface SelfResolutionContract {

    interface View : MvpView {
        /**
         * Takes a nullable list, but the presenter only calls this when the list holds at least
         * one issue.
         */
        fun showProductIssues(productList: List<ProductIssue>?)

        fun startLoading()

        fun stopLoading()

        /**
         * Empty-state callback, which the presenter uses when the loaded list is null or empty.
         */
        fun showNotProductIssuesFound()
    }

    interface Presenter : MvpPresenter<View> {

        fun loadProductIssues()

        fun onOpenProductFieldsActivity(orderProduct: OrderProduct?)

        /**
         * The presenter sends this count to analytics as a string.
         */
        fun trackDisplayForReviewScreenEvent(numberOfProducts: Int)

        companion object{
            // The activity acts both as the attached view and as the navigator's launcher, so it
            // must implement View. The tracker and both use cases come from Injection, and each
            // call creates a new Crashlytics logger.
            fun createPresenterFromActivity(activity: SelfResolutionActivity,currentOrderId: String):SelfResolutionPresenter {
                return SelfResolutionPresenter(
                    view = activity,
                    currentOrderId = currentOrderId,
                    navigator = SelfResolutionNavigator(activity),
                    tracker = Injection.getTracker(),
                    getBranchIDUseCase = Injection.getDomainModuleInjector()
                        .providesGetBranchIdUseCase(),
                    getOrderUUIDUseCase = Injection.getDomainModuleInjector()
                        .providesGetOrderUUIDUseCase(),
                    customLogger = CustomCrashlyticsLogger()
                )
            }
        }
    }

    interface Navigator {
        fun openProductFieldsActivity(orderId: String, product: OrderProduct)
    }
}
