package com.evtenix.shopper.android.ui.orders.picking

import com.evtenix.shopper.android.ui.BaseActivityWithChatBadge
import com.evtenix.shopper.android.utils.DialogUtils

/**
 * Screen that sends the order's pending requests before going on: performSynchronization hides the
 * screen while the order's synchronization queue runs, then calls onSynchronizationSucceeded, or
 * shows the pending-tasks dialog, whose retry runs the queue again and whose cancel shows the
 * screen and calls onSynchronizationCanceled.
 */
abstract class SynchronizationActivity : BaseActivityWithChatBadge(), Synchronizable {

    protected fun performSynchronization() {
        hideUI()
        synchronize(orderId.toString())
    }

    // The queue reports from its own thread.
    override fun displayError(numberOfPendingTasks: Int, reason: String?, onRetryFunction: () -> Unit, onCanceledFunction: () -> Unit) {
        runOnUiThread {
            DialogUtils.showSyncPendingErrorDialog(this, numberOfPendingTasks, reason, onRetryFunction, onCanceledFunction) {
                hideUI()
            }
        }
    }

    override fun onSynchronizationSucceded() {
        runOnUiThread { onSynchronizationSucceeded() }
    }

    override fun onSyncrhonizationCanceled() {
        runOnUiThread {
            showUI()
            onSynchronizationCanceled()
        }
    }

    protected abstract fun onSynchronizationSucceeded()

    protected abstract fun onSynchronizationCanceled()
}
