package com.evtenix.shopper.android.ui.orders.picking.otheroptions

/**
 * No-op, the result is ignored.
 */
private object MarkAsHaveAlternativesDone : (Unit) -> Unit {
    /**
     * Used where a success callback is required but its result is unused.
     */
    override fun invoke(unit: Unit) {}
}
