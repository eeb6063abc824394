/*
 * Turns the waiting-for-approval screen's notification-display events into analytics calls.
 * manageEvent sends each of the two event kinds to a private method. That method launches a
 * coroutine in viewModelScope on the main dispatcher, looks up the branch ID and order UUID for
 * the event's orderId, and passes both to the matching Tracker method. The ViewModel adds no state
 * of its own, and the tracking is dropped if the scope is cancelled first.
 */
package com.evtenix.shopper.android.ui.checkout.viewmodel

import androidx.lifecycle.viewModelScope

import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.ui.base.BaseViewModel
import com.evtenix.shopper.android.ui.checkout.model.WaitingForSomApprovalScreenEvent
import com.evtenix.shopper.android.ui.checkout.model.WaitingForSomApprovalScreenState
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.domain.usecase.order.GetBranchIDUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WaitingForSomApprovalViewModel(
    private val tracker: Tracker,
    private val getBranchIDUseCase: GetBranchIDUseCase,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val customLogger: CustomLogger
) : BaseViewModel<WaitingForSomApprovalScreenEvent, WaitingForSomApprovalScreenState>() {

    /**
     * Returns before tracking finishes, because each branch only launches a coroutine.
     */
    override fun manageEvent(event: WaitingForSomApprovalScreenEvent) {
        when (event) {
            is WaitingForSomApprovalScreenEvent.DisplaySOMReviewingNotificationEvent -> trackDisplaySOMReviewingNotificationEvent(event.orderId)
            is WaitingForSomApprovalScreenEvent.DisplayOrderRequiresReviewNotificationEvent -> trackDisplayOrderRequiresReviewNotificationEvent(event.orderId)
        }
    }

    private fun trackDisplaySOMReviewingNotificationEvent(orderId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            // The branch lookup runs first, then the order UUID is fetched while the tracker
            // arguments are built, and both use the same orderId.
            val branchIDResult = getBranchIDUseCase.execute(GetBranchIDUseCase.Params(orderId))
            tracker.trackDisplaySOMReviewingNotificationEvent(
                getOrderUUIDUseCase.execute(orderId),
                // A failed lookup still carries a branch ID, so it is tracked after logging
                branchIDResult.fold(
                    {
                        // Both fold lambdas yield branchID, so the tracker is called either way.
                        // Only this path also writes a log line.
                        customLogger.log("WaitingForSomApprovalViewModel getOrderUUIDUseCase null")
                        it.branchID
                    },
                    {
                        it.branchID
                    }
                )
            )
        }
    }

    /**
     * This repeats the lookup sequence of the method above and differs only in which Tracker
     * method it calls, so a change to one should be made to both.
     */
    private fun trackDisplayOrderRequiresReviewNotificationEvent(orderId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val branchIDResult = getBranchIDUseCase.execute(GetBranchIDUseCase.Params(orderId))
            tracker.trackDisplayOrderRequiresReviewNotificationEvent(
                getOrderUUIDUseCase.execute(orderId),
                // A failed lookup still carries a branch ID, so it is tracked after logging
                branchIDResult.fold(
                    {
                        customLogger.log("WaitingForSomApprovalViewModel getOrderUUIDUseCase null")
                        it.branchID
                    },
                    {
                        it.branchID
                    }
                )
            )
        }
    }
}
