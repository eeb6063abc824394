package com.evtenix.shopper.android.ui.orders.delivery.pool

import android.content.Intent
import android.view.View
import android.widget.TextView
import backend.ShopperBackend
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.orders.OrdersSession
import com.evtenix.shopper.android.ui.orders.OrdersSession.awaitUntil
import com.evtenix.shopper.android.ui.orders.delivery.DeliverySession
import com.evtenix.shopper.android.ui.orders.delivery.DeliverySession.order
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** F2: the driver sees the branch to drive to and, there, taps ready; the server records the arrival. */
@RunWith(RobolectricTestRunner::class)
class GoToBranchActivityTest {

    private lateinit var backend: ShopperBackend

    @Before
    fun signIn() {
        backend = DeliverySession.start(order("6001", "DELIVERY_ACCEPTED"))
        OrdersSession.startLocationService()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun arrivingAtTheBranchIsReportedWithThePosition() {
        val intent = Intent().putExtra("order_id", "6001").putExtra("pool_delivery_key", "pool-7")
        val activity = Robolectric.buildActivity(GoToBranchActivity::class.java, intent).setup().get()
        val branch = activity.findViewById<TextView>(R.id.text_branch_name)
        awaitUntil { branch.text.toString() == "FreshMart, FreshMart Centro" }

        activity.findViewById<View>(R.id.ready_button).performClick()
        OrdersSession.fixAt(-33.4378, -70.6504)
        awaitUntil { activity.isFinishing }

        val order = backend.store().find("orders", "uuid", "uuid-6001")
        assertEquals("DELIVERY_WAITING_HANDOFF", order["delivery_status"].asString)
        assertEquals(-33.4378, order["delivery_locations"].asJsonObject["DELIVERY_WAITING_HANDOFF"].asJsonObject["lat"].asDouble, 1e-6)
    }
}
