/*
 * Turns take-photo screen events into analytics calls. manageEvent sends each event to a private
 * handler. That handler launches a coroutine on the main dispatcher in viewModelScope and looks up
 * the order's branch ID through getBranchIDUseCase. It then passes the order UUID from
 * getOrderUUIDUseCase, together with that branch ID, to the matching tracker method. A failed
 * branch lookup is logged but still supplies a branch ID from the failure value, so the event is
 * tracked on both outcomes.
 */
package com.evtenix.shopper.android.ui.checkout.viewmodel

import androidx.lifecycle.viewModelScope
import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.ui.base.BaseViewModel
import com.evtenix.shopper.android.ui.checkout.model.TakePhotoScreenEvent
import com.evtenix.shopper.android.ui.checkout.model.TakePhotoScreenState
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.domain.usecase.order.GetBranchIDUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TakePhotoViewModel (
    private val tracker: Tracker,
    private val getBranchIDUseCase: GetBranchIDUseCase,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val customLogger: CustomLogger
) : BaseViewModel<TakePhotoScreenEvent, TakePhotoScreenState>() {

    /**
     * Each event type maps to exactly one handler, which gets the event's orderId; only the sent
     * event also carries isPhotoUploaded.
     */
    override fun manageEvent(event: TakePhotoScreenEvent) {
        when (event) {
            is TakePhotoScreenEvent.AddReceiptOpenEvent -> trackAddReceiptOpenEvent(event.orderId)
            is TakePhotoScreenEvent.AddReceiptCanceledEvent -> trackAddReceiptCanceledEvent(event.orderId)
            is TakePhotoScreenEvent.PhotographReceiptOpenedEvent -> trackPhotographReceiptOpenedEvent(event.orderId)
            is TakePhotoScreenEvent.PhotographReceiptClosedEvent -> trackPhotographReceiptClosedEvent(event.orderId)
            is TakePhotoScreenEvent.PhotographReceiptSentEvent -> trackPhotographReceiptSentEvent(event.orderId, event.isPhotoUploaded)
        }
    }

    private fun trackAddReceiptOpenEvent(orderId: String) {
        // Launching in viewModelScope ties the lookup and tracking to this view model's lifetime,
        // so work still pending when the view model is cleared is cancelled and that event is not
        // tracked.
        viewModelScope.launch(Dispatchers.Main) {
            val response = getBranchIDUseCase.execute(GetBranchIDUseCase.Params(orderId))
            // fold takes the failure lambda first and the success lambda second; both yield a
            // branchID, so the tracker is called whichever way the lookup ends.
            tracker.trackAddReceiptOpenEvent(getOrderUUIDUseCase.execute(orderId), response.fold(
                { failure ->
                    customLogger.log("TakePhotoViewModel getOrderUUIDUseCase null")
                    // The failure value carries its own branchID, which is used as the fallback
                    // after logging.
                    failure.branchID
                },
                { result ->
                    result.branchID
                }
            ))
        }
    }

    private fun trackAddReceiptCanceledEvent(orderId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val response = getBranchIDUseCase.execute(GetBranchIDUseCase.Params(orderId))
            // The handlers below differ only in which tracker method they call: same lookup, same
            // fallback, with the UUID converted via toString.
            tracker.trackAddReceiptCanceledEvent(getOrderUUIDUseCase.execute(orderId).toString(), response.fold(
                { failure ->
                    customLogger.log("TakePhotoViewModel getOrderUUIDUseCase null")
                    failure.branchID
                },
                { result ->
                    result.branchID
                }
            ))
        }
    }

    private fun trackPhotographReceiptOpenedEvent(orderId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val response = getBranchIDUseCase.execute(GetBranchIDUseCase.Params(orderId))
            // Same lookup and fallback as above, reported as the photograph screen opening.
            tracker.trackPhotographReceiptOpenedEvent(getOrderUUIDUseCase.execute(orderId).toString(), response.fold(
                { failure ->
                    customLogger.log("TakePhotoViewModel getOrderUUIDUseCase null")
                    failure.branchID
                },
                { result ->
                    result.branchID
                }
            ))
        }
    }

    private fun trackPhotographReceiptClosedEvent(orderId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val response = getBranchIDUseCase.execute(GetBranchIDUseCase.Params(orderId))
            // Same lookup and fallback, reported as the photograph screen closing.
            tracker.trackPhotographReceiptClosedEvent(getOrderUUIDUseCase.execute(orderId).toString(), response.fold(
                { failure ->
                    customLogger.log("TakePhotoViewModel getOrderUUIDUseCase null")
                    failure.branchID
                },
                { result ->
                    result.branchID
                }
            ))
        }
    }

    private fun trackPhotographReceiptSentEvent(orderId: String, isPhotoUploaded: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            val response = getBranchIDUseCase.execute(GetBranchIDUseCase.Params(orderId))
            // isPhotoUploaded goes in as the third argument after the UUID and branch ID, so the
            // sent event also records whether the upload happened.
            tracker.trackPhotographReceiptSentEvent(getOrderUUIDUseCase.execute(orderId).toString(), response.fold(
                { failure ->
                    customLogger.log("TakePhotoViewModel getOrderUUIDUseCase null")
                    failure.branchID
                },
                { result ->
                    result.branchID
                }),
                isPhotoUploaded
            )
        }
    }
}
