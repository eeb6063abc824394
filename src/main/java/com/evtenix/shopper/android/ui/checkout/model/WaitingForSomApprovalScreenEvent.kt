/*
 * Defines the two events this waiting screen can receive, each carrying only an order id.
 */
package com.evtenix.shopper.android.ui.checkout.model

sealed class WaitingForSomApprovalScreenEvent {
    data class DisplaySOMReviewingNotificationEvent(val orderId: String) : WaitingForSomApprovalScreenEvent()
    data class DisplayOrderRequiresReviewNotificationEvent(val orderId: String) : WaitingForSomApprovalScreenEvent()
}
