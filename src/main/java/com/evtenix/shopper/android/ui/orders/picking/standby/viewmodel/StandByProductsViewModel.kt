/*
 * Turns stand-by screen events into analytics. A display event starts a coroutine that looks up
 * the order's branch ID and UUID, then reports them with the product count to the tracker. No
 * screen state is kept here, and each event starts its own tracking job.
 */
package com.evtenix.shopper.android.ui.orders.picking.standby.viewmodel

import androidx.lifecycle.viewModelScope

import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.ui.base.BaseViewModel
import com.evtenix.shopper.android.ui.orders.picking.standby.model.StandByProductsScreenEvent
import com.evtenix.shopper.android.ui.orders.picking.standby.model.StandByProductsScreenState
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.domain.usecase.order.GetBranchIDUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StandByProductsViewModel(
    private val tracker: Tracker,
    private val getBranchIDUseCase: GetBranchIDUseCase,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val customLogger: CustomLogger
) : BaseViewModel<StandByProductsScreenEvent, StandByProductsScreenState>() {

    override fun manageEvent(event: StandByProductsScreenEvent) {
        when (event) {
            is StandByProductsScreenEvent.DisplayPendingProductScreenEvent -> {
                val orderId = event.orderId
                // A null count is reported as zero, so an event with numberOfProducts = null sends
                // "0" to the tracker.
                val numberOfProducts = event.numberOfProducts?: 0
                trackDisplayPendingProductScreenEvent(orderId, numberOfProducts)
            }
        }
    }

    private fun trackDisplayPendingProductScreenEvent(
        orderId: String,
        numberOfProducts: Int
    ) {
        // Runs in viewModelScope on the main dispatcher, so the job is cancelled when the view
        // model is cleared.
        viewModelScope.launch(Dispatchers.Main) {
            val params = GetBranchIDUseCase.Params(orderId)
            val branchResult = getBranchIDUseCase.execute(params)
            tracker.trackDisplayPendingProductsScreenEvent(
                getOrderUUIDUseCase.execute(orderId),
                branchResult.fold({
                    customLogger.log("StandByProductsViewModel getOrderUUIDUseCase null")
                    it.branchID
                }, { it.branchID }),
                numberOfProducts.toString()
            )
        }
    }

}
