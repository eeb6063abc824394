/*
 * Event tying a replacement process model to the order UUID it belongs to.
 */
package com.evtenix.shopper.android.events

import com.evtenix.shopper.android.ui.orders.picking.orderdetails.ReplacementProcessModel

class ReplacementProcessEvent(val orderUuid: String, val replacementProcessModel: ReplacementProcessModel)
