/*
 * Turns receipts-screen events into an analytics call. manageEvent takes the screen's display
 * event and defaults a missing receipt count. It then hands off to a coroutine that looks up the
 * order's branch ID and UUID before sending all three values to the tracker.
 */
package com.evtenix.shopper.android.ui.checkout.viewmodel

import androidx.lifecycle.viewModelScope

import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.ui.base.BaseViewModel
import com.evtenix.shopper.android.ui.checkout.model.ReceiptsScreenEvent
import com.evtenix.shopper.android.ui.checkout.model.ReceiptsScreenState
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.domain.usecase.order.GetBranchIDUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReceiptsViewModel(
    private val tracker: Tracker,
    private val getBranchIDUseCase: GetBranchIDUseCase,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val customLogger: CustomLogger
) : BaseViewModel<ReceiptsScreenEvent, ReceiptsScreenState>() {
    override fun manageEvent(event: ReceiptsScreenEvent) {
        when (event) {
            is ReceiptsScreenEvent.DisplayReceiptsScreenEvent -> {
                val displayReceiptsScreenEvent = event
                // A null receipt count becomes 0, so the tracker receives the string "0" rather
                // than nothing.
                trackDisplayReceiptsScreenEvent(
                    orderId = displayReceiptsScreenEvent.orderId,
                    numberOfReceipts = displayReceiptsScreenEvent.numberOfReceipts ?: 0
                )
            }
        }
    }
    private fun trackDisplayReceiptsScreenEvent(orderId: String, numberOfReceipts: Int) {
        // Runs in viewModelScope on the main dispatcher, so the work is tied to this view model's
        // lifetime.
        viewModelScope.launch(Dispatchers.Main) {
            val branchIdResponse = getBranchIDUseCase.execute(GetBranchIDUseCase.Params(orderId))
            tracker.trackDisplayReceiptsScreenEvent(
                orderUUID = getOrderUUIDUseCase.execute(orderId),
                branchId = branchIdResponse.fold(
                    ifLeft = {
                        customLogger.log("ReceiptsViewModel getOrderUUIDUseCase null")
                        it.branchID
                                                                                    },
                    ifRight = { it.branchID }
                ),
                numberOfReceipts = numberOfReceipts.toString()
                                          )
        }
    }
}
