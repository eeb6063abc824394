/*
 * Defines the MVP contract for the customer waiting screen: what the view can display, what the
 * presenter reacts to, and how navigation is exposed. The view is also a LoadableUI, so error
 * handling can restore its UI. createPresenter builds the presenter and uses the same fragment as
 * the view, the navigator target and the error handler target. It takes the use cases from the
 * domain injector.
 */
package com.evtenix.shopper.android.ui.communication

import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.ReviewStatusModel
import com.evtenix.shopper.android.ui.views.LoadableUI

interface OrderWaitingContract {
    /**
     * Because the view implements LoadableUI, OrderErrorHandler can call showUI on it when it
     * handles errors.
     */
    interface View : MvpView, LoadableUI {
        fun updateViewModel(reviewStatusModel: ReviewStatusModel)

        fun enableScreen()

        fun disableScreen()

        /**
         * Displays the customer avatar
         */
        fun displayAvatar(fullName: String?)

        /**
         * Show customer name
         */
        fun showCustomerName(fullName: String?)

        /**
         * Show call status badge
         */
        fun showDoCallStatusBadge()

        /**
         * Show wait for call status badge
         */
        fun showWaitCallStatusBadge()

        /**
         * Show we will not call status
         */
        fun showDoNotCallStatusBadge()

        fun goToProductResolutionScreen(orderId: String)

        fun showAlternativeRetrieveError()
        fun handkeSkipError(userError: UserError)

        fun showNotCustomerReviewAvailable()

        fun handleUserError(error: UserError)

        fun displaySkipButton()

        fun hideSkipButton()

        fun showScreenContent(reviewContent: ReviewStatusModel)

        /**
         * The null default lets callers leave out the seconds. What null means is up to the
         * implementation.
         */
        fun displayOrHideChronometer(remainingWaitingSeconds: Int? = null)


        /**
         * hideUI and showUI are redeclared from LoadableUI with the same signatures.
         */
        override fun hideUI()

        override fun showUI()
    }

    interface Presenter : MvpPresenter<View> {
        fun checkCustomerReviewStatus(review: ReviewStatusModel)

        /**
         * Check review status from service
         */
        fun checkCustomerReviewStatusFromService()

        /**
         * Displays customer name and avatar
         */
        fun displayAvatarAndCustomerName()

        /**
         * Customer want us call her
         */
        fun onCustomerCall()

        fun onTickFinish()

        /**
         * Skip customer waiting order
         * @param reason User reason for skipping order
         */
        fun onSkipWaiting(reason: String)

        companion object {
            // The fragment is passed three times: as the view, inside OrderWaitingNavigator and
            // inside OrderErrorHandler. The handler's type checks therefore decide which error
            // dialogs reach the fragment, based on the interfaces it implements.
            fun createPresenter(fragment: OrderWaitingFragment, orderId: String, orderUuid: String?): Presenter {
                val domainModuleInjector = Injection.getDomainModuleInjector()
                // The arguments are positional, so their order must match the
                // OrderWaitingPresenter constructor. Each use case comes from its own call on the
                // domain injector.
                return OrderWaitingPresenter(
                        fragment,
                        OrderWaitingNavigator(fragment),
                        orderId,
                        orderUuid,
                        domainModuleInjector.providesCheckStatusReplaceSuggestionsReviewUseCase(),
                        OrderErrorHandler(fragment),
                        domainModuleInjector.providesGetOrderUUIDUseCase(),
                        domainModuleInjector.providesGetLocalOrderUseCase(),
                        domainModuleInjector.providesUpdateAlternativesBasedOnSuggestionsReviewUseCase(),
                        domainModuleInjector.providesGetOrderCapabilitiesUseCase(),
                        domainModuleInjector.providesSkipWaitingCustomerSelectionUseCase(),
                        Injection.getTracker(),
                        domainModuleInjector.providesGetBranchIdUseCase(),
                        CustomCrashlyticsLogger()
                )
            }
        }
    }

    /**
     * Because it extends AlternativesErrorNavigator, a navigator must also handle the case of a
     * missing replacement process for an order id.
     */
    interface Navigator : AlternativesErrorNavigator {
        fun goToProductResolutionScreen(orderId: String)
    }
}
