/*
 * Turns receipt-screen events into analytics calls, and keeps no state between events. Each event
 * starts its own coroutine on the main dispatcher. That coroutine looks up a branch ID and an
 * order UUID for the event's order id, then calls the matching tracker method.
 */
package com.evtenix.shopper.android.ui.checkout.viewmodel

import androidx.lifecycle.viewModelScope
import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.ui.base.BaseViewModel
import com.evtenix.shopper.android.ui.checkout.model.ReceiptFieldsScreenEvent
import com.evtenix.shopper.android.ui.checkout.model.ReceiptFieldsScreenState
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.domain.usecase.order.GetBranchIDUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The logger is used only when a branch lookup result takes the first branch of its fold.
 */
class ReceiptFieldsViewModel(
    private val tracker: Tracker,
    private val getBranchIDUseCase: GetBranchIDUseCase,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val customLogger: CustomLogger
) : BaseViewModel<ReceiptFieldsScreenEvent, ReceiptFieldsScreenState>() {

    /**
     * Each event launches a separate coroutine. If the lookups suspend, tracker calls may finish
     * in a different order from the events that started them.
     */
    override fun manageEvent(event: ReceiptFieldsScreenEvent) {
        when (event) {
            is ReceiptFieldsScreenEvent.ScanReceiptCanceledEvent -> {
                trackScanReceiptCanceledEvent(event.orderId)
            }
            is ReceiptFieldsScreenEvent.AddReceiptInformationEvent -> {
                trackAddReceiptInformationEvent(event.orderId)
            }
            is ReceiptFieldsScreenEvent.ScanReceiptOpenedEvent -> {
                trackScanReceiptOpenedEvent(event.orderId)
            }
            is ReceiptFieldsScreenEvent.ScanReceiptResultEvent -> {
                trackScanReceiptResultEvent(event.orderId, event.isSuccess)
            }
        }
    }

    private fun trackScanReceiptCanceledEvent(orderId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            // The branch lookup runs first. The order UUID lookup runs afterwards, while the
            // tracker call's arguments are being evaluated.
            val branchId = getBranchIDUseCase.execute(
                GetBranchIDUseCase.Params(orderId)
            )
            tracker.trackScanReceiptCanceledEvent(
                orderUUID = getOrderUUIDUseCase.execute(orderId),
                branchId = branchId.fold({
                    customLogger.log("ReceiptFieldsViewModel getOrderUUIDUseCase null")
                    it.branchID
                }) {
                    it.branchID
                }
            )
        }
    }

    private fun trackAddReceiptInformationEvent(orderId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val branchId = getBranchIDUseCase.execute(
                GetBranchIDUseCase.Params(orderId)
            )
            tracker.trackAddReceiptInformationEvent(
                orderUUID = getOrderUUIDUseCase.execute(orderId),
                branchId = branchId.fold({
                    customLogger.log("ReceiptFieldsViewModel getOrderUUIDUseCase null")
                    it.branchID
                }) {
                    it.branchID
                }
            )
        }
    }

    /**
     * This follows the same lookup-then-track sequence as the canceled and add-information
     * handlers; only the tracker method differs.
     */
    private fun trackScanReceiptOpenedEvent(orderId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val branchId = getBranchIDUseCase.execute(
                GetBranchIDUseCase.Params(orderId)
            )
            tracker.trackScanReceiptOpenedEvent(
                orderUUID = getOrderUUIDUseCase.execute(orderId),
                branchId = branchId.fold({
                    customLogger.log("ReceiptFieldsViewModel getOrderUUIDUseCase null")
                    it.branchID
                }) {
                    it.branchID
                }
            )
        }
    }

    private fun trackScanReceiptResultEvent(orderId: String, isSuccess: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            val branchId = getBranchIDUseCase.execute(
                GetBranchIDUseCase.Params(orderId)
            )
            // Besides the order UUID and branch ID, this tracker call receives the scan outcome.
            // For example, an event with isSuccess false is sent with informationReceived false.
            tracker.trackScanReceiptResultEvent(
                orderUUID = getOrderUUIDUseCase.execute(orderId),
                branchId = branchId.fold({
                    customLogger.log("ReceiptFieldsViewModel getOrderUUIDUseCase null")
                    it.branchID
                }) {
                    it.branchID
                },
                informationReceived = isSuccess
            )
        }
    }
}
