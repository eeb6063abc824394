/*
 * Reports payment-method choices to analytics. manageEvent sends each SelectPaymentMethodEvent to
 * trackSelectPaymentMethodEvent. That method uses a coroutine to resolve the branch ID and the
 * order UUID from the order ID, then hands them, with the chosen method, to the tracker. The
 * screen state is left as it is.
 */
package com.evtenix.shopper.android.ui.checkout.viewmodel

import androidx.lifecycle.viewModelScope
import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.ui.base.BaseViewModel
import com.evtenix.shopper.android.ui.checkout.model.PaymentMethodsScreenEvent
import com.evtenix.shopper.android.ui.checkout.model.PaymentMethodsScreenState
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.domain.usecase.order.GetBranchIDUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaymentMethodsViewModel(
    private val tracker: Tracker,
    private val getBranchIDUseCase: GetBranchIDUseCase,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val customLogger: CustomLogger
) :
    BaseViewModel<PaymentMethodsScreenEvent, PaymentMethodsScreenState>() {

    override fun manageEvent(event: PaymentMethodsScreenEvent) {
        // SelectPaymentMethodEvent is the only event acted on.
        when (event) {
            is PaymentMethodsScreenEvent.SelectPaymentMethodEvent -> {
                trackSelectPaymentMethodEvent(event.orderId, event.selectedMethod)
            }
        }
    }

    private fun trackSelectPaymentMethodEvent(orderId: String, selectedMethod: String) {
        // viewModelScope cancels this work when the ViewModel is cleared. Dispatchers.Main runs
        // the two use cases and the tracker call in order on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            val branchIDResult = getBranchIDUseCase.execute(
                GetBranchIDUseCase.Params(
                    orderId
                )
            )
            val orderUUID = getOrderUUIDUseCase.execute(orderId)
            // Both fold branches take branchID from the value they receive, and only the first one
            // logs. The tracking call below therefore always has a branch ID.
            val branchID = branchIDResult.fold(
                {
                    customLogger.log("PaymentMethodsViewModel getBranchIDUseCase null")
                    it.branchID
                },
                {
                    it.branchID
                }
            )
            // The chosen method string reaches the tracker unchanged, together with the resolved
            // UUID and branch ID.
            tracker.trackSelectPaymentMethodEvent(orderUUID, branchID, selectedMethod)
        }
    }
}
