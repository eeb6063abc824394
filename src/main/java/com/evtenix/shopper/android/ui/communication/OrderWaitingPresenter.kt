/*
 * Drives a screen where the picker waits for the customer to review replacement suggestions.
 * checkCustomerReviewStatusFromService fetches the review status and passes it to the view as a
 * ReviewStatusModel through updateViewModel, and checkCustomerReviewStatus picks a layout from
 * such a model: locked with a countdown and skip button while WAITING, unlocked when EXPIRED or
 * FINISHED. The unlocked layout needs canCallCustomer, which is loaded from order capabilities the
 * first time it is needed and then reused. The countdown ending and a successful skip both fetch
 * the status again, and onCustomerCall loads alternatives and moves on to product resolution.
 */
package com.evtenix.shopper.android.ui.communication

import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.ReviewStatusModel
import com.evtenix.shopper.android.utils.PusherUtils
import com.evtenix.shopper.android.utils.ktx.getPresenterScope
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.commons.CustomerReviewStatus
import com.evtenix.shopper.domain.usecase.order.GetBranchIDUseCase
import com.evtenix.shopper.logic.usecase.communication.CheckStatusReplaceSuggestionsReviewUseCase
import com.evtenix.shopper.logic.usecase.communication.UpdateAlternativesBasedOnSuggestionsReviewUseCase
import com.evtenix.shopper.logic.usecase.order.GetLocalOrderUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderCapabilitiesAndConsiderationsUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import com.evtenix.shopper.logic.usecase.order.SkipWaitingCustomerSelectionUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

class OrderWaitingPresenter constructor(
    view: OrderWaitingContract.View,
    val navigator: OrderWaitingContract.Navigator,
    val orderId: String,
    var orderUuid: String?,
    private val checkSuggestionsStatusUseCase: CheckStatusReplaceSuggestionsReviewUseCase,
    private val errorHandler: ErrorHandler,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val getLocalOrderUseCase: GetLocalOrderUseCase,
    private val updateAlternativesUseCase: UpdateAlternativesBasedOnSuggestionsReviewUseCase,
    private val getOrderCapabilitiesAndConsiderationsUseCase: GetOrderCapabilitiesAndConsiderationsUseCase,
    private val skipWaitingCustomerSelectionUseCase: SkipWaitingCustomerSelectionUseCase,
    private val tracker: Tracker,
    private val getBranchIDUseCase: GetBranchIDUseCase,
    private val customLogger: CustomLogger
) : BasePresenter<OrderWaitingContract.View>(view), OrderWaitingContract.Presenter {


    /**
     * Null means the call capability has not been loaded yet. Once a capability result sets it,
     * later unlocked layouts reuse it without another request.
     */
    private var canCallCustomer: Boolean? = null

    override fun displayAvatarAndCustomerName() {
        val localOrderParam = GetLocalOrderUseCase.Params(orderId, OrderTypes.PICKING)
        getLocalOrderUseCase.execute(localOrderParam, {
            val customerName = it.customer.fullName
            view?.displayAvatar(customerName)
            // The name is cut at the first "|". For example, "Ana|Lopez" shows as "Ana", a name
            // without "|" shows whole, and a null name stays null.
            view?.showCustomerName(customerName?.substringBefore("|"))
        }, {
            FirebaseCrashlytics.getInstance()
                .log("An error occurred trying to display the name")
        })
    }

    override fun checkCustomerReviewStatus(review: ReviewStatusModel) {
        // Each branch below calls showUI again, so the screen stays hidden only while it is being
        // rebuilt.
        view?.hideUI()
        when (review.status) {
            CustomerReviewStatus.WAITING -> showDisableScreen(review)
            CustomerReviewStatus.EXPIRED -> showEnableScreen(review)
            CustomerReviewStatus.FINISHED -> showEnableScreen(review)
        }
    }

    /**
     * Prefers the constructor value and otherwise looks the UUID up by orderId. The result is not
     * stored back in orderUuid, so the lookup runs again on every call, and !! throws if the
     * lookup returns null.
     */
    private fun getNonNullOrderUuid() = orderUuid ?: getOrderUUIDUseCase.execute(orderId)!!

    override fun checkCustomerReviewStatusFromService() {
        view?.hideUI()
        val orderUuidNotNull = getNonNullOrderUuid()
        checkSuggestionsStatusUseCase.execute(
            orderUuidNotNull,
            {
                val reviewStatusModel = ReviewStatusModel.map(it)
                view?.updateViewModel(reviewStatusModel)
            },
            {
                // The lambda passed here navigates away when the replacement process does not
                // exist. The view still gets the user error on the next line in every error case.
                errorHandler.handleAlternativeReviewError(it) {
                    navigator.onReplacementProcessDoesNotExistError(orderId)
                }
                view?.handleUserError(it.userError)
            })
    }

    private fun showDisableScreen(review: ReviewStatusModel) {
        view?.showUI()
        view?.showScreenContent(review)
        view?.displayOrHideChronometer(review.remainingWaitingSeconds)
        view?.displaySkipButton()
        view?.showWaitCallStatusBadge()
        view?.disableScreen()
    }


    private fun showEnableScreen(review: ReviewStatusModel) {
        view?.showUI()
        view?.showScreenContent(review)
        view?.displayOrHideChronometer()
        view?.hideSkipButton()
        view?.enableScreen()
        // Requests capabilities only when they have not been loaded yet, so repeated unlocked
        // layouts make a single request.
        when (canCallCustomer != null) {
            true -> showCallCustomerBadgeIfNeeded()
            else -> checkCallCustomerCapability()
        }
    }

    private fun checkCallCustomerCapability() {

        val param = GetOrderCapabilitiesAndConsiderationsUseCase.GetCapabilitiesParam(
            orderId,
            OrderTypes.PICKING
        )

        getOrderCapabilitiesAndConsiderationsUseCase.execute(param) { pair ->

            val capabilities = pair.first
            // Missing capabilities default to true, so the "do call" badge is shown.
            canCallCustomer = if (capabilities != null) capabilities.canCallCustomer else true

            showCallCustomerBadgeIfNeeded()
        }
    }

    private fun showCallCustomerBadgeIfNeeded() {
        // Safe to unwrap here because both callers reach this only after canCallCustomer has been
        // set.
        if (canCallCustomer!!) view?.showDoCallStatusBadge() else view?.showDoNotCallStatusBadge()
    }

    /**
     * When the countdown ends, the status is fetched again so the layout can switch from waiting
     * to unlocked.
     */
    override fun onTickFinish() {
        checkCustomerReviewStatusFromService()
    }

    override fun onCustomerCall() {
        getPresenterScope(this).launch {
            // Copies the mutable property into a local so the null check smart-casts and both
            // callbacks use the same value. Unlike onSkipWaiting, this does not fall back to
            // looking the UUID up, and a null UUID shows an error instead.
            val orderUuid = orderUuid
            if (orderUuid != null) {
                val params =
                    UpdateAlternativesBasedOnSuggestionsReviewUseCase.Params(orderId, orderUuid)
                updateAlternativesUseCase.execute(params, {
                    // Stops listening for replacement-process updates for this order before
                    // leaving the waiting screen.
                    PusherUtils.unsubscribeToReplacementProcessUpdate(orderUuid)
                    view?.goToProductResolutionScreen(orderId)
                }, {
                    FirebaseCrashlytics.getInstance()
                        .log("6 OrdersWaitingPresenter Error to retrieve alternatives: ${it.message}")
                })
            } else {
                FirebaseCrashlytics.getInstance()
                    .log("6 OrdersWaitingPresenter Error to retrieve alternatives: An order uuid was required")
                view?.showAlternativeRetrieveError()
            }
        }
    }

    override fun onSkipWaiting(reason: String) {

        // On success the status is fetched again so the screen reflects the skip. Both outcomes
        // are tracked, with accepted set to true or false.
        skipWaitingCustomerSelectionUseCase.with(getNonNullOrderUuid(), reason).execute(onSuccess = {
            trackSkipWaitingTimeEvent(reason, true)
            checkCustomerReviewStatusFromService()
        }) {
            FirebaseCrashlytics.getInstance()
                .log("6 OrdersWaitingPresenter Error to retrieve alternatives: ${it.message}")
            trackSkipWaitingTimeEvent(reason, false)
            view?.handkeSkipError(it)
        }
    }

    private fun trackSkipWaitingTimeEvent(reason: String, isSuccess: Boolean) {
        getPresenterScope(this).launch {
            // Both fold branches pass branchID through to the tracker, and the first branch also
            // writes a log line.
            val branchIDResponse = getBranchIDUseCase.execute(GetBranchIDUseCase.Params(orderId))
            tracker.trackSkipWaitingTimeEvent(
                getOrderUUIDUseCase.execute(orderId),
                branchIDResponse.fold({
                    customLogger.log("OrderWaitingPresenter getOrderUUIDUseCase null")
                    it.branchID
                }, {
                    it.branchID
                }),
                reason = reason,
                accepted = isSuccess
            )
        }
    }
}
