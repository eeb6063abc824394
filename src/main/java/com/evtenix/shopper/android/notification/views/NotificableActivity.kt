/*
 * Routes order push notifications into overridable hooks for any activity that extends this class.
 * While resumed, it listens for a private push broadcast through its receiver and handles each
 * message in one of two ways: it calls the hook directly, or it first shows a blocking alert with
 * vibration and sound and calls the hook only when the user taps OK. Before listening, each resume
 * replays the PendingNotification rows stored in the database and then deletes them. Registering
 * in onResume and unregistering in onPause must stay paired.
 */
package com.evtenix.shopper.android.notification.views

import android.app.ActivityManager
import android.content.Context
import android.content.IntentFilter
import android.os.Vibrator
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.bus.BusStation
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.notification.NotificationReceiver
import com.evtenix.shopper.android.notification.entities.NotificationType
import com.evtenix.shopper.android.notification.models.PendingNotification
import com.evtenix.shopper.android.utils.AudioPlayer
import com.evtenix.shopper.android.utils.isAlive
import com.raizlabs.android.dbflow.config.FlowManager

/**
 * A parent Activity that provides Push Notification feed to any child Activity.
 * An Activity that extends this class will just need to override the desired notification to be notified of: 
 * - onSuggestedProductReviewCompleted
 * - onOrderAssigned
 * - onOrderRevoked
 * - onShopperDisconnection
 */
abstract class NotificableActivity : AppCompatActivity() {

    /**
     * The NotificationReceiver that helps to direct the different Notification types to corresponding methods.
     */
    private val notificationReceiver = object : NotificationReceiver() {

        override fun onSuggestedProductReviewCompletedNotification(message: String) {
            onSuggestedProductReviewCompleted(message)
        }

        // Order assignments go straight to the hook with no alert, like suggestion completions.
        override fun onOrderAssignedNotification() {
            onOrderAssigned()
        }

        // The revoke hook runs only after the user taps OK on the alert.
        override fun onOrderRevokedNotification(orderId: String, message: String) {
            presentNotification(message, { onOrderRevoked(orderId) })
        }

        override fun onShopperDisconnectionNotification(message: String) {
            // The disconnection hook is given null here, not the push message.
            presentNotification(message, { onShopperDisconnection(null) })
        }

        // Generic messages only show the alert and have no follow-up action.
        override fun onGenericNotification(message: String) {
            presentNotification(message, null)
        }
    }

    open fun onSuggestedProductReviewCompleted(message : String) {}
    open fun onOrderAssigned() {}

    open fun onOrderRevoked(orderId : String) {
        // valueOf on the constant's own name gives back CANCELED, which is posted on the main
        // thread for subscribers.
        BusStation.postOnMain(OrderStatuses.valueOf(OrderStatuses.CANCELED.name))
    }

    open fun onShopperDisconnection(message : String?) {}


    override fun onResume() {
        super.onResume()

        // Stored notifications are replayed before the receiver is registered, so stored items are
        // handled first on each resume.
        for (notification in PendingNotification.all()) {
            notification.type?.apply {
                // No alert is shown on replay; each type calls its hook directly.
                when (this) {
                    NotificationType.ORDER_ASSIGNED -> onOrderAssigned()
                    // ORDER_REVOKED rows must carry an orderId, and suggestion rows must carry a
                    // message, or the !! throws.
                    NotificationType.ORDER_REVOKED -> onOrderRevoked(notification.orderId!!)
                    NotificationType.SHOPPER_DISCONNECTION -> onShopperDisconnection(null)
                    NotificationType.SHOPPER_ORDER_SUGGESTION_COMPLETED -> onSuggestedProductReviewCompleted(notification.message!!)
                    else -> {}
                }
            }

            // Each row is deleted after dispatch, even when its type is null or unmatched, so it
            // is not replayed again.
            FlowManager.getModelAdapter(PendingNotification::class.java)
                .delete(notification, FlowManager.getWritableDatabaseForTable(PendingNotification::class.java))
        }

        val intentFilter = IntentFilter("com.evtenix.shopper.android.PUSH_NOTIFICATION")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        ContextCompat.registerReceiver(this, notificationReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    // The toolbar's back arrow, where the screen does not handle it, goes back as the system back does.
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onPause() {
        super.onPause()
        // This balances the registration in onResume; unregistering without a prior register
        // throws.
        unregisterReceiver(notificationReceiver)
    }

    fun presentNotification(message: String, action: (() -> Unit)?) {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // The pattern is 1s off, 1s on, 1s off; -1 means it plays once.
        vibrator.vibrate(longArrayOf(1000, 1000, 1000), -1)
        AudioPlayer.getInstance().playOrderAssignedSound(applicationContext)

        AlertDialog.Builder(this).apply {
            setTitle(getString(R.string.app_name))
            setIcon(R.drawable.ic_launcher)
            setMessage(message)
            setPositiveButton(R.string.OK) { dialog, _ ->
                AudioPlayer.getInstance().stopOrderAssignedSound()
                // The vibration and the dialog are cleared only while the activity is alive, but
                // the action still runs either way.
                if (isAlive()) {
                    vibrator.cancel()
                    dialog.cancel()
                }
                if (action != null) {
                    action()
                }
            }
        }
        .create()
        .apply {
            // The dialog can be closed only through OK, so the sound and action are always ended
            // by that button.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    /**
     * Check if our app is running, kind of, "on top" of other apps
     *
     * @return boolean
     */
    fun isAppInForeground(): Boolean {
        applicationContext?.let {
            (it.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.runningAppProcesses?.forEach { appProcess ->
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    // The result is true when any foreground process lists this app's package
                    // name.
                    appProcess.pkgList.forEach { pkgName ->
                        if (pkgName == it.packageName) {
                            return@isAppInForeground true
                        }
                    }
                }
            }
        }

        return false
    }
}
