/*
 * Declares the MVP contract for the order product resolver screen, split into two levels. The
 * fragment level has View, Presenter and Navigator. The activity level has ActivityView and
 * ActivityPresenter. Each presenter interface has a companion factory that builds its concrete
 * presenter from the domain module injector, shared repository singletons, the tracker and a crash
 * logger. The fragment presenter updates the View for display state and hands screen changes to a
 * Navigator built around the same fragment.
 */
package com.evtenix.shopper.android.ui.orders.orderproductresolver

import com.evtenix.chat.core.di.ChatInjector
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.entity.responses.issue.GenericIssueResponse
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.injection.OrderRepository
import com.evtenix.shopper.android.injection.Repository
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.communication.CallRequiredErrorListener
import com.evtenix.shopper.android.ui.communication.OrderErrorHandler
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel
import com.evtenix.shopper.domain.commons.HandledError

interface OrderProductResolverContract {

    /**
     * Receives user actions and lifecycle events from the fragment and turns them into View
     * updates or Navigator calls.
     */
    interface Presenter : MvpPresenter<View> {
        fun loadProductsResolvedAndToBeResolved()

        fun onOrderRevoked(orderId: String?)

        fun onPersistProductIssues(completedIssueList: List<GenericIssueResponse>)

        fun goToProductResolverScreen(productIssuesId: String)

        fun goToAddNewProductScreen()

        fun onDoCheckout(skipCallCheck: Boolean)

        fun onShowInstructionError(response: HandledError.CommonError)

        fun onNavigateToOrderApproval()
        fun trackDisplayContactReminderEvent(option: String)


        companion object {
            // The given fragment is used three ways: as the view, as the host of the navigator and
            // as the target of the error handler. The orderId is fixed for the whole life of the
            // presenter.
            fun createPresenter(fragment: OrderProductResolverFragment, orderId: String): Presenter {

                val domainInjector = Injection.getDomainModuleInjector()

                // The arguments are passed by position, so their order must match the constructor
                // parameters of OrderProductResolverPresenter exactly.
                return OrderProductResolverPresenter(
                    fragment,
                    OrderProductResolverNavigator(fragment),
                    domainInjector.providesGetProductsResolvedAndToBeResolvedUseCase(),
                    domainInjector.providesGetOldOrderProductUseCase(),
                    OrderRepository.getInstance(),
                    domainInjector.providesStartCheckoutUseCase(),
                    domainInjector.providesUpdateOrderStatusToPickingCheckout(),
                    OrderErrorHandler(fragment),
                    orderId,
                    Repository.getInstance(),
                    domainInjector.providesGetOrderCapabilitiesUseCase(),
                    domainInjector.providesSendReplaceSuggestionsToReviewUseCase(),
                    domainInjector.providesGetFeatureFlagsUseCase(),
                    domainInjector.providesGetOrderUUIDUseCase(),
                    Injection.getDomainModuleInjector().providesGetBranchIdUseCase(),
                    Injection.getTracker(),
                    CustomCrashlyticsLogger()
                )
            }
        }
    }

    /**
     * Extends CallRequiredErrorListener so that the fragment can act as the listener for
     * OrderErrorHandler in createPresenter.
     */
    interface View : MvpView, CallRequiredErrorListener {
        fun hideLoading()

        fun showUnhandledErrorMessage()

        fun showNetworkErrorMessage()

        fun showErrorMessage(errorMessage: String)

        fun showProductsToBeResolved(productModelList: List<ProductModel>)

        fun showResolvedProducts(productModelList: List<ProductModel>)

        fun notifyNewStatus(orderStatus: OrderStatuses)

        /**
         * The revoke reason may be null, while the order id must not be.
         */
        fun showOrderRevokedMessage(orderId: String, revokeReason: String?)

        fun enableClick(shouldBeEnabled: Boolean)
    }

    /**
     * Handles every screen transition. Each call takes the order id explicitly instead of reading
     * it from shared state.
     */
    interface Navigator {
        fun onOrderRevoked()

        /**
         * The product may be null, and isNotYetCreated tells the target screen whether the product
         * already exists.
         */
        fun goToProductResolverScreen(
            product: OrderProduct?,
            orderId: String,
            isNotYetCreated: Boolean
        )

        fun goToAddNewProductScreen(currencyCode: String, orderId: String)

        /**
         * Takes the same arguments as goToAddNewProductScreen. The presenter decides which of the
         * two is called.
         */
        fun goToExperimentalAddNewProductScreen(currencyCode: String, orderId: String)

        fun showInstructionErrorDialog(orderId: String, commonError: HandledError.CommonError)

        fun goToCheckoutActivity(orderId: String)

        fun navigateToOrderApproval(orderId: String)
    }

    /**
     * Contract for the host activity. It covers loading, errors, the alert for unread chat
     * messages and the outcome of synchronization.
     */
    interface ActivityView : MvpView {

        fun showError(error: UserError)

        fun showGenericError()

        fun showLoading()

        fun showPendingUnreadMessagesAlert()

        fun onSynchronizationSucceeded()

        fun onSynchronizationCanceled()

        /**
         * The caller supplies the retry and cancel callbacks, so the view only shows the error and
         * calls one of them back when the user picks an action.
         */
        fun displayError(
            numberOfPendingTasks: Int,
            errorMessage: String?,
            onRetryFunction: () -> Unit,
            onCanceledFunction: () -> Unit
        )
    }

    interface ActivityPresenter : MvpPresenter<ActivityView> {
        fun onPendingUnreadMessagesConfirm()

        fun checkUnreadMessages()
        fun trackStartCheckoutEvent()

        companion object {
            // Needs only the order id. Every other collaborator comes from the domain injector,
            // ChatInjector or the tracker.
            fun createPresenter(
                orderId: String
            ): ActivityPresenter {
                return OrderProductResolverActivityPresenter(
                    orderId,
                    Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase(),
                    Injection.getDomainModuleInjector().providesGetRoomUseCase(),
                    ChatInjector.provideGetUnreadMessagesUseCase(),
                    CustomCrashlyticsLogger(),
                    Injection.getDomainModuleInjector().providesGetOrderChatCapabilityUseCase(),
                    Injection.getDomainModuleInjector().providesGetBranchIdUseCase(),
                    Injection.getTracker()
                )
            }
        }
    }
}
