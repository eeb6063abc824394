/*
 * Event asking the screen to check capabilities for one order.
 */
package com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist

sealed class ProductListPickingScreenEvent {
    data class OnCheckCapabilities(val orderId: String) : ProductListPickingScreenEvent()
}
