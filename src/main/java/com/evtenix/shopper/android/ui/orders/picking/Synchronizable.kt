/*
 * Gives implementers a default synchronize routine for an order's synchronization queue and leaves
 * error display, success and cancel handling to them. synchronize registers a finish listener on
 * the queue, then resets and resumes it. On finish the listener reports success, or shows an error
 * with retry and cancel actions and tracks and logs the failure. Retry simply calls synchronize
 * again, which replaces the listener before restarting the queue.
 */
package com.evtenix.shopper.android.ui.orders.picking

import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.synchronization.SynchronizationManager
import com.evtenix.shopper.android.network.synchronization.model.SynchronizationQueue
import com.evtenix.shopper.android.network.synchronization.model.interfaces.SynchronizationFinishedListener
import com.evtenix.shopper.android.utils.OrderLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics

interface Synchronizable {

    fun synchronize(orderId: String) {
        val manager = SynchronizationManager.getInstance().getQueue(orderId)
        // The listener is set before resetAndResume below, so a finish triggered by resuming
        // reaches it.
        manager.listener = object : SynchronizationFinishedListener {
            override fun onFinished(queue: SynchronizationQueue?) {

                queue?.let {

                    // A false or a null result both count as failure.
                    if (queue.allTasksFinished() == true) {
                        onSynchronizationSucceded()
                    } else {

                        var failureMessage: String? = null
                        if (null != queue.failureReason) {
                            failureMessage = queue.failureReason

                        } else {
                            FirebaseCrashlytics.getInstance().log("No failure reason was received")
                        }

                        displayError(
                            queue.numberOfPendingTasks,
                            failureMessage,
                            { synchronize(orderId) },
                            { onSyncrhonizationCanceled() }
                        )

                        Injection.getTracker().trackSynchronizationFailure(
                            this::class.java.name,
                            orderId,
                            failureMessage
                        )
                        OrderLogger.pickingSynchronizationFailure(orderId)
                    }
                } ?: run {
                    val message = "Received Queue Was Expected, Instead We Received A Null"
                    // With no queue there is no count, so -1 is passed as the pending-task number
                    // and the reason is null.
                    displayError(
                        -1,
                        null,
                        { synchronize(orderId) },
                        { onSyncrhonizationCanceled() }
                    )
                    Injection.getTracker().trackSynchronizationFailure(
                        this::class.java.name,
                        orderId,
                        message
                    )
                    OrderLogger.pickingSynchronizationFailure(orderId)
                    FirebaseCrashlytics.getInstance().log("Received Queue was expected, instead we received a null")
                }
            }
        }
        SynchronizationManager.getInstance().getQueue(orderId).resetAndResume()
    }

    fun displayError(numberOfPendingTasks: Int, reason: String?, onRetryFunction: () -> Unit, onCanceledFunction: () -> Unit)

    fun onSynchronizationSucceded()

    fun onSyncrhonizationCanceled()
}
