package com.evtenix.shopper.android.ui.orders.background

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.orders.background.view.BackgroundActivity
import com.evtenix.shopper.android.utils.Constants

/**
 * The "Change branch" action of an order-assigned notification: loads the order in the background
 * screen, which opens the full accept screen, where the shopper picks another nearby branch.
 */
class ChangeBranchReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Injection.getTracker().trackNotificationPressed(
            intent.getStringExtra(Constants.NOTIFICATION_TYPE) ?: "",
            ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED),
            Constants.CHANGE_BRANCH_NOTIFICATION_TAPPED,
            intent.getStringExtra(Constants.KEY_ORDER_UUID) ?: ""
        )
        context.startActivity(
            Intent(context, BackgroundActivity::class.java)
                .putExtras(intent)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
