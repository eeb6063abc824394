/*
 * Drives a screen that lists an order's products in two groups, already resolved and still to be
 * resolved, and routes the shopper onward from it. Loading fetches both groups and the order's
 * picking capabilities, and a capability flag controls whether the view accepts clicks. Adding a
 * product opens one of two scanner screens, chosen by a per-order feature flag. Checkout sends
 * replacement suggestions, then starts checkout in a coroutine. On success the order status is
 * updated before navigating; on failure the error is turned into a view message or a navigation.
 * Every call works on the single orderId given at construction, and each view call is skipped
 * while view is null.
 */
package com.evtenix.shopper.android.ui.orders.orderproductresolver

import android.util.Log
import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.entity.responses.issue.GenericIssueResponse
import com.evtenix.shopper.android.enums.BarcodeTypes
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.enums.ScannerType
import com.evtenix.shopper.android.injection.OrderRepository
import com.evtenix.shopper.android.injection.Repository
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.communication.ErrorHandler
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel
import com.evtenix.shopper.android.utils.OrderLogger
import com.evtenix.shopper.android.utils.ktx.presenterScope
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.domain.commons.ApiErrorCode
import com.evtenix.shopper.domain.commons.HandledError
import com.evtenix.shopper.domain.model.ShopperCheckout
import com.evtenix.shopper.domain.usecase.checkout.StartCheckoutUseCase
import com.evtenix.shopper.domain.usecase.order.GetBranchIDUseCase
import com.evtenix.shopper.domain.usecase.order.UpdateOrderStatusToPickingCheckoutUseCase
import com.evtenix.shopper.logic.model.common.ProductsResolvedAndToResolved
import com.evtenix.shopper.logic.model.product.OldOrderProduct
import com.evtenix.shopper.logic.usecase.communication.SendReplaceSuggestionsToReviewUseCase
import com.evtenix.shopper.logic.usecase.order.GetFeatureFlagsUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderCapabilitiesAndConsiderationsUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import com.evtenix.shopper.logic.usecase.order.GetProductsResolvedAndToBeResolvedUseCase
import com.evtenix.shopper.logic.usecase.product.GetOldOrderProductUseCase
import kotlinx.coroutines.launch

/**
 * orderId is fixed for the presenter's lifetime, so one instance serves exactly one order. Several
 * collaborators are internal rather than private, which lets other code in the module reach them.
 */
class OrderProductResolverPresenter(
    view: OrderProductResolverContract.View,
    private val navigator: OrderProductResolverContract.Navigator,
    private val useCase: GetProductsResolvedAndToBeResolvedUseCase,
    private val getOldOrderProductUseCase: GetOldOrderProductUseCase,
    private val orderProductRepository: OrderRepository,
    private val startCheckoutUseCase: StartCheckoutUseCase,
    private val updateOrderStatusToPickingCheckoutUserCase: UpdateOrderStatusToPickingCheckoutUseCase,
    private val errorHandler: ErrorHandler,
    internal val orderId: String,
    private val repository: Repository,
    private val getOrderCapabilitiesAndConsiderationsUseCase: GetOrderCapabilitiesAndConsiderationsUseCase,
    private val sendReplaceSuggestionsToReviewUseCase: SendReplaceSuggestionsToReviewUseCase,
    private val getFeatureFlagsUseCase: GetFeatureFlagsUseCase,
    internal val getOrderUuidUseCase: GetOrderUUIDUseCase,
    internal val getBranchIDUseCase: GetBranchIDUseCase,
    internal val tracker: Tracker,
    internal val customLogger: CustomLogger
) : BasePresenter<OrderProductResolverContract.View>(view), OrderProductResolverContract.Presenter {

    override fun goToProductResolverScreen(orderProductId: String) {
        // If the mapper returns null, the navigator still receives null, with isNewOrderProduct
        // set to false.
        getOldOrderProductUseCase.execute(orderProductId) { orderProduct ->
            val originalOrderProduct = OldOrderProduct.Mapper.toOriginalOrderProduct(orderProduct)
            // A null mapped product is treated as an existing product, not a not-yet-created one.
            val isNewOrderProduct = originalOrderProduct?.isNotYetCreated ?: false
            navigator.goToProductResolverScreen(originalOrderProduct, orderId, isNewOrderProduct)
        }
    }

    override fun loadProductsResolvedAndToBeResolved() {
        // Both requests are started without ordering, so the product lists and the click state may
        // reach the view in either order.
        useCase.execute(orderId, { products ->
            showProducts(products)
        }, {
            // The error value is discarded, and every failure shows the same generic message.
            view?.showUnhandledErrorMessage()
        })

        // Only the first component of the result is used. When capabilities are null, the click
        // state is left as it was instead of being disabled.
        getOrderCapabilitiesAndConsiderationsUseCase.execute(GetOrderCapabilitiesAndConsiderationsUseCase.GetCapabilitiesParam(
            orderId,
            OrderTypes.PICKING
        )) { (capabilities, _) ->
            capabilities?.let { view?.enableClick(it.canAddProduct) }
        }
    }

    /**
     * Throws IllegalStateException at once, before any flag lookup, if the order has no UUID.
     */
    override fun goToAddNewProductScreen() {
        (getOrderUuidUseCase.execute(orderId) ?: throw IllegalStateException("An order uuid was expected instead a null value"))
                .let { orderUUID ->
                    getFeatureFlagsUseCase.execute(GetFeatureFlagsUseCase.Params(orderUUID)) { flags ->
                        val defaultCurrencyCode = orderProductRepository.getDefaultCurrencyCode(orderId)
                        // A null flags object or a false flag both fall to the native branch. For
                        // example, flags = null leads to the CODE39 native scanner and
                        // goToAddNewProductScreen.
                        if (flags?.pickingWithBelritra == true) {
                            tracker.trackOpenScanner(
                                ScannerType.BELRITRA.value,
                                BarcodeTypes.CODE128.toString()
                            )
                            navigator.goToExperimentalAddNewProductScreen(defaultCurrencyCode, orderId)
                        } else {
                            tracker.trackOpenScanner(
                                ScannerType.NATIVE.value,
                                BarcodeTypes.CODE39.toString()
                            )
                            navigator.goToAddNewProductScreen(defaultCurrencyCode, orderId)
                        }
                    }
                }
    }

    /**
     * The still-to-be-resolved group is pushed to the view before the resolved group.
     */
    private fun showProducts(products: ProductsResolvedAndToResolved) {
        view?.showProductsToBeResolved(ProductModel.mapAll(products.toBeResolved))
        view?.showResolvedProducts(ProductModel.mapAll(products.resolved))
    }

    /**
     * The suggestion upload is not awaited, so checkout starts even if that upload later fails.
     * Such a failure is only logged.
     */
    override fun onDoCheckout(skipCallCheck: Boolean) {
        sendAlternativesToBackend()
        makePreCheckout(skipCallCheck)
    }

    private fun sendAlternativesToBackend() {
        sendReplaceSuggestionsToReviewUseCase.execute(
            orderId,
            onSuccess = {
                Log.d(TAG, "Second batch Alternatives sent to backend")
            },
            onError = {
                Log.e(TAG, "Error to send second batch Alternatives to backend: ${it.message}")
            })
    }

    /**
     * fold sends the error side to handleError and the success side to the status update. No
     * loading indicator is hidden here on success; that happens later.
     */
    private fun makePreCheckout(skipCallCheck: Boolean) {
        presenterScope.launch {
            startCheckoutUseCase.execute(StartCheckoutUseCase.Params(orderId, skipCallCheck)).fold(
                { error -> handleError(error) },
                { shopperCheckout -> updateOrderStatusAndGoToCheckout(shopperCheckout) }
            )
        }
    }

    /**
     * Logs the picking checkout, then copies the four checkout fields into the status-update
     * parameters.
     */
    internal fun updateOrderStatusAndGoToCheckout(shopperCheckout: ShopperCheckout) {
        OrderLogger.pickingCheckout()

        val params = UpdateOrderStatusToPickingCheckoutUseCase.Params(
            orderId,
            UpdateOrderStatusToPickingCheckoutUseCase.CheckoutParams(
                shopperCheckout.type,
                shopperCheckout.paymentMethod,
                shopperCheckout.information,
                shopperCheckout.defaultCardId
            )
        )

        presenterScope.launch {
            // Suspends until the new status is returned, so the view is notified and loading
            // hidden only after the update finishes. Navigation to checkout comes last.
            val newOrderStatus = updateOrderStatusToPickingCheckoutUserCase.execute(params)
            view?.notifyNewStatus(newOrderStatus)
            view?.hideLoading()
            navigator.goToCheckoutActivity(orderId)
        }
    }

    /**
     * Loading is hidden first for every error kind. Network errors get their own message, and any
     * kind other than CommonError or NetworkError gets the generic one.
     */
    internal fun handleError(handledError: HandledError) {
        view?.hideLoading()
        when (handledError) {
            is HandledError.CommonError -> handleCommonError(handledError)
            is HandledError.NetworkError -> view?.showNetworkErrorMessage()
            else -> view?.showUnhandledErrorMessage()
        }
    }

    private fun handleCommonError(commonError: HandledError.CommonError) {
        // Codes are matched as plain strings, except the order-issues case, which uses the
        // ApiErrorCode constant. An unmatched code shows the error's own user message.
        when (commonError.errorCode) {
            "PRE_CHECKOUT_CALL_REQUIRED" -> view?.showCallRequiredError(commonError.getUserError())
            "ORDER_ACCESS_REVOKED" -> view?.showOrderRevokedMessage(orderId, commonError.getUserError())
            "UNREAD_INSTRUCTIONS" -> onShowInstructionError(commonError)
            // The issues are stored for this order before navigating to approval. A null issue
            // list becomes empty, so persistence still runs.
            ApiErrorCode.ORDER_HAS_ISSUES -> {
                onPersistProductIssues(commonError.apiError.issueList.orEmpty())
                onNavigateToOrderApproval()
            }
            else -> view?.showErrorMessage(commonError.getUserError())
        }
    }

    override fun onPersistProductIssues(issueList: List<GenericIssueResponse>) {
        repository.persistProductIssues(orderId, issueList)
    }

    override fun onNavigateToOrderApproval() {
        navigator.navigateToOrderApproval(orderId)
    }

    override fun onOrderRevoked(orderId: String?) {
        // A null id counts as a match. For example, with this.orderId "A", an incoming "A" or null
        // triggers onOrderRevoked, while "B" is ignored.
        if (orderId == null || orderId.contentEquals(this.orderId)) {
            navigator.onOrderRevoked()
        }
    }

    /**
     * Tracking runs in its own coroutine, so the dialog opens without waiting for the branch
     * lookup.
     */
    override fun onShowInstructionError(commonError: HandledError.CommonError) {
        trackDisplayUnreadInstructionsReminderEvent()
        navigator.showInstructionErrorDialog(orderId, commonError)
    }

    override fun trackDisplayContactReminderEvent(option: String) {
        presenterScope.launch {
            // Both fold branches yield a branchID, so the event is sent whether or not the lookup
            // failed. The failure path only adds a log line.
            val branchIdResult = getBranchIDUseCase
                .execute(GetBranchIDUseCase.Params(orderId))
            tracker.trackDisplayContactReminderEvent(
                getOrderUuidUseCase.execute(orderId),
                branchIdResult.fold(
                    { fail ->
                        customLogger.log("OrderProductResolverPresenter getOrderUuidUseCase null")
                        fail.branchID
                    },
                    { success -> success.branchID }),
                option
            )
        }
    }

    /**
     * Mirrors trackDisplayContactReminderEvent without the option argument, and is called only
     * from onShowInstructionError.
     */
    private fun trackDisplayUnreadInstructionsReminderEvent() {
        presenterScope.launch {
            val branchIdResult = getBranchIDUseCase
                .execute(GetBranchIDUseCase.Params(orderId))
            tracker.trackDisplayUnreadInstructionsReminderEvent(
                getOrderUuidUseCase.execute(orderId),
                branchIdResult.fold(
                    { fail ->
                        customLogger.log("OrderProductResolverPresenter getOrderUuidUseCase null")
                        fail.branchID
                    },
                    { success -> success.branchID })
            )
        }
    }

    /**
     * TAG labels the debug and error log lines written when the suggestion upload succeeds or
     * fails.
     */
    private companion object {
        private const val TAG = "OrderProductResolver"
    }
}
