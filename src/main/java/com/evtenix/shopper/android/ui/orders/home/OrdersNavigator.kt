/*
 * Turns the orders screen's navigation requests into activity starts from the OrdersActivity it
 * holds, and passes identifiers as Intent extras. Each target screen reads its data under string
 * keys such as "order_id", so these keys must match what the started screens read.
 */
package com.evtenix.shopper.android.ui.orders.home

import android.content.Intent
import com.evtenix.shopper.android.ui.checkout.overview.CheckoutActivity
import com.evtenix.shopper.android.ui.communication.OrderWaitingActivity
import com.evtenix.shopper.android.ui.orders.delivery.pool.PoolDeliveriesActivity
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.OrderDetailsActivity
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.ReviewStatusModel
import com.evtenix.shopper.android.utils.Utils

class OrdersNavigator(private val activity: OrdersActivity) : OrdersContract.Navigator {

    override fun navigateToProducts(performSynchronization: Boolean, orderId: String) {
        val intent = Intent(activity, OrderDetailsActivity::class.java)
        // The replacement error path below passes false here, so that route never asks for
        // synchronization.
        intent.putExtra("perform_synchronization", performSynchronization)
        intent.putExtra("order_id", orderId)
        activity.startActivity(intent)
    }

    override fun navigateToCheckout(orderId: String) {
        val intent = Intent(activity, CheckoutActivity::class.java)
        intent.putExtra("order_id", orderId)
        activity.startActivity(intent)
    }

    override fun goToWaitingScreen(orderId: String, orderUuid: String, reviewStatusModel: ReviewStatusModel) {
        activity.startActivity(
            Intent(activity, OrderWaitingActivity::class.java)
                .putExtra("order_id", orderId)
                .putExtra("order_uuid", orderUuid)
                .putExtra("review_status", reviewStatusModel))
    }

    /**
     * When the replacement process does not exist, the shopper is sent back to the order details
     * screen without synchronization.
     */
    override fun onReplacementProcessDoesNotExistError(orderId: String) {
        navigateToProducts(false, orderId)
    }

    override fun openOrderDeliveryPool(key: String?) {
        // A null key neither stores nor launches anything. Otherwise the key is written to
        // preferences before the pool screen starts.
        key?.let {
            Utils.storeValueInPreferences(activity, "pool_delivery_key", key)
            PoolDeliveriesActivity.launch(activity, key)
        }
    }
}
