/*
 * These are the events the barcodes view model accepts, and InitEvent carries the order and item
 * ids to load.
 */
package com.evtenix.shopper.android.picking.barcodes.model

sealed class ItemBarcodesEvents {
    data class InitEvent(val orderId: String, val itemId: Long) : ItemBarcodesEvents()
}
