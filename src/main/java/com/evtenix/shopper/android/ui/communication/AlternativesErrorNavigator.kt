/*
 * Callback for an order whose replacement process does not exist.
 */
package com.evtenix.shopper.android.ui.communication

interface AlternativesErrorNavigator {
    fun onReplacementProcessDoesNotExistError(orderId:String)
}
