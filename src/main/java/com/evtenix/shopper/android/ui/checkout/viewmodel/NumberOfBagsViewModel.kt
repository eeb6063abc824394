/*
 * Turns add-bags screen events into analytics calls. manageEvent routes each AddBagsEvent to
 * trackAddBagsEvent. That method launches a coroutine that looks up the branch ID and the order
 * UUID for the given order ID, then passes both, with the bag count, to the tracker. The screen
 * state is never changed here.
 */
package com.evtenix.shopper.android.ui.checkout.viewmodel

import androidx.lifecycle.viewModelScope
import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.ui.base.BaseViewModel
import com.evtenix.shopper.android.ui.checkout.model.NumberOfBagsScreenEvent
import com.evtenix.shopper.android.ui.checkout.model.NumberOfBagsScreenState
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.domain.usecase.order.GetBranchIDUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NumberOfBagsViewModel(
    private val tracker: Tracker,
    private val getBranchIDUseCase: GetBranchIDUseCase,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val customLogger: CustomLogger
) :
    BaseViewModel<NumberOfBagsScreenEvent, NumberOfBagsScreenState>() {

    /**
     * AddBagsEvent is the only case handled, so no other event type does anything here.
     */
    override fun manageEvent(event: NumberOfBagsScreenEvent) {
        when (event) {
            is NumberOfBagsScreenEvent.AddBagsEvent -> {
                trackAddBagsEvent(event.orderId, event.numberOfBags)
            }
        }
    }

    private fun trackAddBagsEvent(orderId: String, numberOfBags: Int?) {
        // The coroutine runs in viewModelScope, so the lookups and the tracking call stop if the
        // ViewModel is cleared first. Dispatchers.Main keeps each step on the main thread, one
        // after another.
        viewModelScope.launch(Dispatchers.Main) {
            val branchIDResult = getBranchIDUseCase.execute(
                GetBranchIDUseCase.Params(
                    orderId
                )
            )
            val orderUUID = getOrderUUIDUseCase.execute(orderId)
            // Both fold branches read branchID from the value they receive, and the first one also
            // writes a log line. The tracker gets a branch ID on either path.
            val branchID = branchIDResult.fold(
                {
                    customLogger.log("NumberOfBagsViewModel getOrderUUIDUseCase null")
                    it.branchID
                },
                {
                    it.branchID
                }
            )
            // A null bag count stays null, and a count of 3 is sent as "3".
            tracker.trackAddBagsEvent(orderUUID, branchID, numberOfBags?.toString())
        }
    }
}
