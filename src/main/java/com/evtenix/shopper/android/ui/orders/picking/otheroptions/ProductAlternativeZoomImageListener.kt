/*
 * Callback a host implements to show zoomed images for given URLs.
 */
package com.evtenix.shopper.android.ui.orders.picking.otheroptions

interface ProductAlternativeZoomImageListener {

    fun showZoomScreen(urls: Array<String?>)
}
