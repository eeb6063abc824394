/*
 * Turns checkout screen events into analytics calls. manageEvent sends each event to a private
 * method that launches a coroutine in viewModelScope on the main dispatcher. That method looks up
 * the branch ID for the order, fetches the order UUID and passes both to the tracker. No state is
 * kept between events.
 */
package com.evtenix.shopper.android.ui.checkout.viewmodel

import androidx.lifecycle.viewModelScope
import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.ui.base.BaseViewModel
import com.evtenix.shopper.android.ui.checkout.model.CheckoutScreenEvent
import com.evtenix.shopper.android.ui.checkout.model.CheckoutScreenState
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.domain.usecase.order.GetBranchIDUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CheckoutViewModel(
    private val tracker: Tracker,
    private val getBranchIDUseCase: GetBranchIDUseCase,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val customLogger: CustomLogger
) : BaseViewModel<CheckoutScreenEvent, CheckoutScreenState>() {

    /**
     * Every event carries an orderId, and the when covers both event types with no other side
     * effects.
     */
    override fun manageEvent(event: CheckoutScreenEvent) {
        when (event) {
            is CheckoutScreenEvent.DisplayPaymentScreenEvent -> trackDisplayPaymentScreenEvent(event.orderId)
            is CheckoutScreenEvent.BackToProductsEvent -> trackBackToProductsEvent(event.orderId)
        }
    }

    private fun trackDisplayPaymentScreenEvent(orderId: String) {
        // viewModelScope cancels this work when the view model is cleared, so a tracking call
        // still pending then is dropped.
        viewModelScope.launch(Dispatchers.Main) {
            // The branch lookup runs first, and the UUID is fetched afterwards while the tracker
            // arguments are built.
            val either = getBranchIDUseCase.execute(
                GetBranchIDUseCase.Params(orderId)
            )
            // Both outcomes give a branchID, so tracking happens either way: Right uses it
            // directly, while Left logs a message and then reads branchID from the left value.
            tracker.trackDisplayPaymentScreenEvent(
                getOrderUUIDUseCase.execute(orderId).toString(),
                either.fold(
                    ifRight = { it.branchID },
                    ifLeft = {
                        customLogger.log("CheckoutViewModel getOrderUUIDUseCase null")
                        return@fold it.branchID
                    }
                )
            )
        }
    }

    /**
     * Same flow as trackDisplayPaymentScreenEvent, differing only in which tracker method receives
     * the values.
     */
    private fun trackBackToProductsEvent(orderId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val either = getBranchIDUseCase.execute(
                GetBranchIDUseCase.Params(orderId)
            )
            tracker.trackBackToProductsEvent(
                getOrderUUIDUseCase.execute(orderId).toString(),
                either.fold(
                    ifRight = { it.branchID },
                    ifLeft = {
                        customLogger.log("CheckoutViewModel getOrderUUIDUseCase null")
                        return@fold it.branchID
                    }
                )
            )
        }
    }
}
