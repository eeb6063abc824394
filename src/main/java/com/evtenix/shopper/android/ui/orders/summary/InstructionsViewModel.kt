/*
 * Turns screen events into analytics calls. The one event handled, a notification tap, is sent to
 * the tracker as "order-instructions" with the app-foreground flag, the "Open App" action and the
 * order's UUID from GetOrderUUIDUseCase.
 */
package com.evtenix.shopper.android.ui.orders.summary

import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.ui.base.BaseViewModel
import com.evtenix.shopper.android.ui.orders.summary.models.InstructionsScreenEvents
import com.evtenix.shopper.android.ui.orders.summary.models.InstructionsScreenState
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase

class InstructionsViewModel(
  private val tracker: Tracker,
  private val getOrderUUIDUseCase: GetOrderUUIDUseCase
) : BaseViewModel<InstructionsScreenEvents, InstructionsScreenState>() {

  override fun manageEvent(event: InstructionsScreenEvents) {
    when (event) {
      is InstructionsScreenEvents.OnNotificationTappedEvent -> trackNotificationTapped(event.appState, event.orderId)
    }
  }

  /**
   * appState is the foreground flag posted by the activity. The order id is resolved to a UUID at
   * tracking time.
   */
  private fun trackNotificationTapped(appState: Boolean, orderId: String) {
    tracker.trackNotificationPressed(
        "order-instructions", appState, "Open App",
        getOrderUUIDUseCase.execute(orderId)
    )
  }
}
