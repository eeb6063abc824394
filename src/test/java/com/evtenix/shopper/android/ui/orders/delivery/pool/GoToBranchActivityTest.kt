package com.evtenix.shopper.android.ui.orders.delivery.pool

import backend.ShopperBackend
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.orders.OrdersSession
import com.evtenix.shopper.android.ui.orders.OrdersSession.awaitUntil
import com.evtenix.shopper.android.ui.orders.delivery.DeliverySession
import com.evtenix.shopper.android.ui.orders.delivery.DeliverySession.order
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The driver sees the branch to drive to and, there, taps ready; the server records the arrival. */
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
        val pool = DeliverySession.openPool()
        DeliverySession.listOrders(pool)
        OnScreen.tap(pool, R.id.button_goToBranch)
        val activity = OrdersSession.next(pool, GoToBranchActivity::class.java)
        awaitUntil { activity.findViewById<android.widget.TextView>(R.id.text_branch_name).text.toString() == "FreshMart, FreshMart Centro" }
        assertEquals("FreshMart, FreshMart Centro", OnScreen.text(activity, R.id.text_branch_name))
        OnScreen.shown<android.view.View>(activity, R.id.use_waze_layout)
        OnScreen.shown<android.view.View>(activity, R.id.use_maps_layout)
        OnScreen.snap(activity, "delivery-go-to-branch")

        OnScreen.tap(activity, R.id.footerLayout)
        assertEquals(activity.getString(R.string.GO_TO_BRANCH_MESSAGE), OnScreen.text(activity, R.id.ready_button))
        OnScreen.tap(activity, R.id.ready_button)
        OrdersSession.fixAt(-33.4378, -70.6504)
        awaitUntil { activity.isFinishing }

        val order = backend.store().find("orders", "uuid", "uuid-6001")
        assertEquals("DELIVERY_WAITING_HANDOFF", order["delivery_status"].asString)
        assertEquals(-33.4378, order["delivery_locations"].asJsonObject["DELIVERY_WAITING_HANDOFF"].asJsonObject["lat"].asDouble, 1e-6)
    }
}
