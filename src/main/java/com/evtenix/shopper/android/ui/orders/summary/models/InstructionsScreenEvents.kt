package com.evtenix.shopper.android.ui.orders.summary.models

/**
 * Defining events that can be consumed. They not need a state.
 */
sealed class InstructionsScreenEvents {

    /**
     * When notification is tapped.
     * @property appState State of app, background, foreground etc.
     */
    data class OnNotificationTappedEvent(
        val appState: Boolean,
        val orderId: String
    ) : InstructionsScreenEvents()
}
