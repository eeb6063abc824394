/*
 * Defines how the order details screen's pieces fit together. The presenter drives the view to
 * show sync errors, user errors, revision errors, the choice to send alternatives and a reason
 * input. The presenter itself reacts to picking being finished and to the user's choices. The
 * navigator leaves the screen for either the waiting-review flow or the checkout flow. The
 * presenter's companion factory assembles the concrete presenter with its use cases, tracker and
 * crash logger.
 */
package com.evtenix.shopper.android.ui.orders.picking.orderdetails

import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView

interface OrderDetailsContract {

    interface View : MvpView {
        /**
         * The view gets both callbacks, so the caller decides what retrying or cancelling actually
         * does.
         */
        fun displaySynchronizationError(numberOfPendingTasks: Int, reason: String?, onRetryFunction: () -> Unit, onCanceledFunction: () -> Unit)
        fun handleUserError(it: UserError)
        fun showUI()
        fun hideUI()
        fun setCallCustomerTextInContinueButton(canCallCustomer: Boolean)
        fun displaySendingAlternativesOptions()
        fun displayReasonInput()
        fun showRevisionError(userErrorContainer: UserErrorContainer, callback: (() -> Unit)? = null)
        fun enableClick()
    }

    interface Presenter : MvpPresenter<View> {

        companion object {

            /**
             * Each call builds a fresh presenter and a new navigator bound to the same activity.
             * The domain injector is fetched once, so every use case here comes from that one
             * injector.
             */
            fun createPresenterFromActivity(activity: OrderDetailsActivity, orderId: String): Presenter {
                val domainModuleInjector = Injection.getDomainModuleInjector()
                return OrderDetailsPresenter(
                    activity,
                    OrderDetailsNavigator(activity),
                    orderId,
                    domainModuleInjector.providesSendReplaceSuggestionsToReviewUseCase(),
                    domainModuleInjector.providesGetOrderUUIDUseCase(),
                    domainModuleInjector.providesGetOrderCapabilitiesUseCase(),
                    domainModuleInjector.providesSkipSendingReplacementAlternativesUseCase(),
                    domainModuleInjector.providesHasAlternativesToSendUseCase(),
                    Injection.getTracker(),
                    domainModuleInjector.providesGetBranchIdUseCase(),
                    CustomCrashlyticsLogger()
                )
            }
        }

        fun performSynchronization()
        fun onPickingFinished()
        fun onConfirmedReason(reason: String)
        fun onSendAlternatives()
        fun onSelectedSkipSending()
        fun checkCapabilities()
        fun trackPickingDoneEvent()
    }

    interface Navigator {
        fun goToWaitingReview(orderId: String, orderUuid: String?, reviewStatus: ReviewStatusModel)
        fun goToCheckoutActivity(orderId: String)
    }
}
