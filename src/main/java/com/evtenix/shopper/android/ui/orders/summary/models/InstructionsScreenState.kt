package com.evtenix.shopper.android.ui.orders.summary.models

/**
 * Possible states for this screen
 */
sealed class InstructionsScreenState
