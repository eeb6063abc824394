package com.evtenix.shopper.android.ui.orders.picking.readytogo

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.fragments.PickingReadyToGoFragment
import com.evtenix.shopper.android.ui.orders.delivery.ReadyMap
import com.evtenix.shopper.android.ui.orders.OrdersSession
import com.evtenix.shopper.android.ui.orders.start.StartOrderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PickingReadyToGoActivityTest {

    private val backend = OrdersSession.start()

    @After
    fun stopBackend() = backend.stop()

    /** B5: at the store the shopper says "ready"; the order moves on and the start screen opens. */
    @Test
    fun sayingReadyAtTheStoreLeadsToStartingTheOrder() {
        OrdersSession.startLocationService()
        OrdersSession.openHome()
        // What the home passes for an accepted picking order.
        val intent = Intent(RuntimeEnvironment.getApplication(), PickingReadyToGoActivity::class.java)
            .putExtra("order_id", "5002")
            .putExtra("order_uuid", "uuid-5002")
            .putExtra("branch_id", "11")
            .putExtra("latitude", "-33.4378")
            .putExtra("longitude", "-70.6504")
        val activity = Robolectric.buildActivity(PickingReadyToGoActivity::class.java, intent).setup().get()
        // The map service hands the screen its map; the screen then shows the store and its branch.
        activity.supportFragmentManager.fragments.filterIsInstance<PickingReadyToGoFragment>().single().onMapReady(ReadyMap.get())
        OrdersSession.awaitUntil { activity.findViewById<TextView>(R.id.text_branch_name)?.text == "FreshMart, FreshMart Centro" }

        activity.findViewById<Button>(R.id.ready_button).performClick()
        OrdersSession.fixAt(-33.4379, -70.6505)
        OrdersSession.awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(1, backend.received("POST", "/shopper_api/v100/shopper/orders/uuid-5002/picking_ready_to_go").size)
        assertEquals("PICKING_READY_TO_GO", backend.store().find("orders", "id", "5002").get("picking_status").asString)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(StartOrderActivity::class.java.name, next.component!!.className)
        assertEquals("5002", next.getStringExtra("order_id"))
    }
}
