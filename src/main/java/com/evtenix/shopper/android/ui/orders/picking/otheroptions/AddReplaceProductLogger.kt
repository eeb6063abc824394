/*
 * Boolean callback that writes one fixed info log line, whatever value it receives.
 */
package com.evtenix.shopper.android.ui.orders.picking.otheroptions

import android.util.Log

private object AddReplaceProductLogger : (Boolean) -> Unit {
    override fun invoke(executed: Boolean) {
        Log.i("OtherOptionsPresenter", "addReplaceProductSyncTaskUseCase executed")
    }
}
