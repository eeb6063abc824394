/*
 * Screen state type for the stand-by products view model; holds no data.
 */
package com.evtenix.shopper.android.ui.orders.picking.standby.model

class StandByProductsScreenState
