/*
 * Moves from the start-order screen to order details. It holds the activity only through a weak
 * reference, so the navigator does not keep the activity alive on its own.
 */
package com.evtenix.shopper.android.ui.orders.start

import android.content.Intent

import com.evtenix.shopper.android.ui.orders.picking.orderdetails.OrderDetailsActivity

import java.lang.ref.WeakReference

class StartOrderNavigator(startOrderActivity: StartOrderActivity) : StartOrderContract.Navigator {

    private var weakActivity: WeakReference<StartOrderActivity> = WeakReference(startOrderActivity)

    override fun goToOrderDetails(orderId: String) {
        // Returns without navigating if the activity has already been garbage collected.
        val activity = weakActivity.get() ?: return
        val intent = Intent(activity, OrderDetailsActivity::class.java)
        intent.putExtra("order_id", orderId)
        // The reference is read again here; if it was cleared after the first check, the start or
        // the finish is skipped without any error.
        weakActivity.get()?.startActivity(intent)
        // Finishing after the start takes the start screen off the back stack, so pressing back
        // does not return to it.
        weakActivity.get()?.finish()
    }

}
