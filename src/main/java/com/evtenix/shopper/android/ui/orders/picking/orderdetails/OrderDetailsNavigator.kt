/*
 * Moves from the order details activity to the next screen. It packs the order identifiers and the
 * review status as intent extras, then finishes the activity so it is not left underneath.
 */
package com.evtenix.shopper.android.ui.orders.picking.orderdetails

import android.content.Intent

import com.evtenix.shopper.android.ui.checkout.overview.CheckoutActivity
import com.evtenix.shopper.android.ui.communication.OrderWaitingActivity

class OrderDetailsNavigator(
    val activity: OrderDetailsActivity
) : OrderDetailsContract.Navigator {

    /**
     * orderUuid may be null and is put as a null extra, while reviewStatus is put as a parcelable.
     */
    override fun goToWaitingReview(orderId: String, orderUuid: String?, reviewStatus: ReviewStatusModel) {
        activity.startActivity(Intent(activity, OrderWaitingActivity::class.java).apply {
            putExtra("order_id", orderId)
            putExtra("order_uuid", orderUuid)
            putExtra("review_status", reviewStatus)
        })
        activity.finish()
    }

    override fun goToCheckoutActivity(orderId: String) {
        activity.startActivity(Intent(activity, CheckoutActivity::class.java).apply {
            putExtra("order_id", orderId)
        })
        activity.finish()
    }
}
