/*
 * Events the stand-by screen sends up; the product count may be null.
 */
package com.evtenix.shopper.android.ui.orders.picking.standby.model

sealed class StandByProductsScreenEvent {
    data class DisplayPendingProductScreenEvent(
        val orderId: String,
        val numberOfProducts: Int?
    ) : StandByProductsScreenEvent()
}
