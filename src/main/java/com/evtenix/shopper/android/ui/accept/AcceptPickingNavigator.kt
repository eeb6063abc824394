/*
 * Moves from the accept screen to the next step of an order by starting an activity with order
 * extras. Three of the four routes finish the current activity after starting the next one. The
 * no-GPS route leaves the current screen open.
 */
package com.evtenix.shopper.android.ui.accept

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.evtenix.shopper.android.ui.orders.picking.orderdetails.OrderDetailsActivity
import com.evtenix.shopper.android.ui.orders.picking.readytogo.PickingReadyToGoActivity
import com.evtenix.shopper.android.ui.orders.start.StartOrderActivity
import com.evtenix.shopper.android.ui.start.NoGpsActivity

class AcceptPickingNavigator(private val activity: AppCompatActivity) {

    fun goToOrderDetailsActivity(currentOrderId: String, orderUUID: String) {
        val intent = Intent(activity, OrderDetailsActivity::class.java)
        // These string keys are the contract with the target activity, which must read the same
        // names.
        intent.putExtra("order_id", currentOrderId)
        intent.putExtra("order_uuid", orderUUID)
        activity.startActivity(intent)
        // Finishing removes the accept screen from the back stack, so Back does not return to it.
        activity.finish()
    }

    fun goToStartOrderActivity(currentOrderId: String, orderUUID: String, branchId: String) {
        val intent = Intent(activity, StartOrderActivity::class.java)
        intent.putExtra("order_id", currentOrderId)
        intent.putExtra("order_uuid", orderUUID)
        intent.putExtra("branch_id", branchId)
        activity.startActivity(intent)
        activity.finish()
    }

    fun goToPickingReadyToGoActivity(currentOrderId: String, orderUUID: String, branchId: String, latitude: Double, longitude: Double) {
        val intent = Intent(activity, PickingReadyToGoActivity::class.java)
        intent.putExtra("order_id", currentOrderId)
        intent.putExtra("order_uuid", orderUUID)
        intent.putExtra("branch_id", branchId)
        // Coordinates are sent as strings, so the receiver must read them with getStringExtra and
        // parse them.
        intent.putExtra("latitude", latitude.toString())
        intent.putExtra("longitude", longitude.toString())
        activity.startActivity(intent)
        activity.finish()
    }

    fun goToNotFoundLocationActivity() {
        // Unlike the other routes, this one does not finish, so the accept screen stays beneath
        // NoGpsActivity.
        activity.startActivity(Intent(activity, NoGpsActivity::class.java))
    }
}
