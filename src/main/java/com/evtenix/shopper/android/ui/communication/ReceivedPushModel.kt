/*
 * Records whether a push arrived, with an optional message; both fields are mutable.
 */
package com.evtenix.shopper.android.ui.communication

data class ReceivedPushModel(
    var receivedPush: Boolean = false,
    var message: String? = null
)
