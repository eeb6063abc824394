/*
 * Screen state carrying a single Boolean flag for the product list.
 */
package com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist

sealed class ProductListPickingScreenState {
    data class CanProducts(val flag: Boolean) : ProductListPickingScreenState()
}
