/*
 * Gives screens a broadcast hook for notifications that arrive while the app is in the foreground.
 * NotificationsController.reportNotification broadcasts the type's enum name and the message text
 * under the keys below. onReceive maps that name back to NotificationType and calls the matching
 * abstract callback, which subclasses implement; any other type is ignored.
 */
package com.evtenix.shopper.android.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evtenix.shopper.android.notification.entities.NotificationType
import com.evtenix.shopper.android.notification.entities.NotificationType.ORDER_ASSIGNED
import com.evtenix.shopper.android.notification.entities.NotificationType.SHOPPER_ORDER_SUGGESTION_COMPLETED
import com.evtenix.shopper.android.notification.entities.NotificationType.SHOPPING_GENERIC

abstract class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val type = intent?.getStringExtra(NOTIFICATION_TYPE_EXTRA)
        // The extra holds the constant's name as written by reportNotification, so valueOf
        // resolves it directly.
        val notificationType = type?.let { NotificationType.valueOf(it) }
        val message = intent?.getStringExtra(MESSAGE_EXTRA)
        notificationType?.let {
            when (it) {
                ORDER_ASSIGNED -> onOrderAssignedNotification()
                NotificationType.SHOPPER_DISCONNECTION -> onShopperDisconnectionNotification(message!!)
                // The order id travels in a separate "order_id" extra, which reportNotification
                // adds only for ORDER_REVOKED.
                NotificationType.ORDER_REVOKED -> onOrderRevokedNotification(intent?.getStringExtra("order_id")!!, message!!)
                SHOPPING_GENERIC -> onGenericNotification(message!!)
                SHOPPER_ORDER_SUGGESTION_COMPLETED -> onSuggestedProductReviewCompletedNotification(message!!)
                else -> {
                }
            }
        }
    }

    abstract fun onOrderAssignedNotification()

    abstract fun onShopperDisconnectionNotification(message: String)

    abstract fun onOrderRevokedNotification(orderId: String, message: String)

    abstract fun onGenericNotification(message: String)

    abstract fun onSuggestedProductReviewCompletedNotification(message: String)

    /**
     * These keys are shared with NotificationsController.reportNotification, so both sides must
     * use the same values.
     */
    companion object {
        const val MESSAGE_EXTRA = "MESSAGE_EXTRA"
        const val NOTIFICATION_TYPE_EXTRA = "NOTIFICATION_TYPE_EXTRA"
    }
}
