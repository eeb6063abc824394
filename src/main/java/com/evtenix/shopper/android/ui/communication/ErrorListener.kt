/*
 * Callbacks to show an error dialog with a click handler and to react to a revoked order.
 */
package com.evtenix.shopper.android.ui.communication

import android.content.DialogInterface
import com.evtenix.shopper.android.network.error.UserError

interface ErrorListener {
    fun showErrorDialog(userError: UserError, onClickListener: DialogInterface.OnClickListener)
    fun onOrderRevoked(orderId: String?)
}
