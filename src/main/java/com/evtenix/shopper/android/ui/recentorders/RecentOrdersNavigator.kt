/*
 * Opens the recent-order summary screen by building its intent from the order UUID and starting it
 * from the held activity.
 */
package com.evtenix.shopper.android.ui.recentorders

import android.app.Activity
import com.evtenix.shopper.android.ui.recentordersummary.view.RecentOrderSummaryActivity

class RecentOrdersNavigator(private val activity: Activity) : RecentOrdersContract.Navigator {

    override fun goToRecentOrderSummary(recentOrderUuid: String) {
        val intent = RecentOrderSummaryActivity.Factory.createIntent(activity, recentOrderUuid)
        activity.startActivity(intent)
    }

}
