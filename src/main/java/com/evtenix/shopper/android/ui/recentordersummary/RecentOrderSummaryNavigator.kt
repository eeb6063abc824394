/*
 * Maps each navigation request onto an Activity launch from the given activity, and every target
 * screen receives the order uuid. CallsHistoryActivity and RecentOrderInstructionsActivity build
 * their intents through their own factories. The issue category screen gets a plain intent with
 * one extra.
 */
package com.evtenix.shopper.android.ui.recentordersummary

import android.app.Activity
import android.content.Intent
import com.evtenix.shopper.android.entity.chat.OrderContact
import com.evtenix.shopper.android.ui.calls.CallsHistoryActivity
import com.evtenix.shopper.android.ui.chat.ChatConfig
import com.evtenix.shopper.android.ui.chat.ChatContactInfo
import com.evtenix.shopper.android.ui.orders.issuecategory.view.IssueCategoryActivity
import com.evtenix.shopper.android.ui.recentorderinstructions.view.RecentOrderInstructionsActivity

class RecentOrderSummaryNavigator(private val activity: Activity) : RecentOrderSummaryContract.Navigator {

    override fun goToSomContactScreen(orderContact: OrderContact,
                                      chatContactInfo: ChatContactInfo,
                                      chatConfig: ChatConfig,
                                      orderUuid: String) {
        // The contact, chat info, chat config and uuid all travel in the intent that
        // CallsHistoryActivity builds.
        activity.startActivity(CallsHistoryActivity.createIntent(activity, orderContact, chatContactInfo, chatConfig, orderUuid))
    }

    override fun goToInstructionsScreen(orderUuid: String) {
        activity.startActivity(RecentOrderInstructionsActivity.Factory.createIntent(activity, orderUuid))
    }

    /**
     * The screen is started for a result, so the calling activity gets it back in onActivityResult
     * under this request code. The uuid goes under the extra key recent_order_uuid.
     */
    override fun goToHelpCenterScreen(orderUuid: String) {
        // 565: request code for the issue category screen
        activity.startActivityForResult(Intent(activity, IssueCategoryActivity::class.java)
            .apply { putExtra("recent_order_uuid", orderUuid) }, 565)
    }
}
