/*
 * Data class event, so equality compares both call history and order UUID.
 */
package com.evtenix.shopper.android.events

import com.evtenix.shopper.android.ui.calls.fragment.CallHistoryModel

data class UpdateCallHistoryEvent(val callHistory: CallHistoryModel, val orderUUID: String)
