package com.evtenix.shopper.android.ui.orders.picking.readytogo

import android.widget.TextView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.fragments.PickingReadyToGoFragment
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.orders.delivery.ReadyMap
import com.evtenix.shopper.android.ui.orders.OrdersSession
import com.evtenix.shopper.android.ui.orders.start.StartOrderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PickingReadyToGoActivityTest {

    private val backend = OrdersSession.start()

    @After
    fun stopBackend() = backend.stop()

    /** At the store the shopper says "ready"; the order moves on and the start screen opens. */
    @Test
    fun sayingReadyAtTheStoreLeadsToStartingTheOrder() {
        OrdersSession.startLocationService()
        val activity = OrdersSession.tapHomeRow(OrdersSession.openHome(), "uuid-5002", PickingReadyToGoActivity::class.java)
        // The map service hands the screen its map; the screen then shows the store and its branch.
        activity.supportFragmentManager.fragments.filterIsInstance<PickingReadyToGoFragment>().single().onMapReady(ReadyMap.get())
        OrdersSession.awaitUntil { activity.findViewById<TextView>(R.id.text_branch_name)?.text == "FreshMart, FreshMart Centro" }
        assertEquals("FreshMart, FreshMart Centro", OnScreen.text(activity, R.id.text_branch_name))
        OnScreen.shown<TextView>(activity, R.id.use_maps_layout)
        // Over the ready button, the footer says where to go and what to tap there.
        assertEquals(activity.getString(R.string.GO_TO_BRANCH_MESSAGE), OnScreen.text(activity, R.id.footer_title))
        assertEquals(activity.getString(R.string.PICKING_READY_TO_GO_SUBTITLE), OnScreen.text(activity, R.id.footer_subtitle))
        OnScreen.snap(activity, "picking-ready-to-go")
        // The round button opens the sheet, which says the same.
        OnScreen.tap(activity, R.id.fab)
        assertEquals(activity.getString(R.string.GO_TO_BRANCH_MESSAGE), OnScreen.text(activity, R.id.bottom_sheet_title))

        OnScreen.tap(activity, R.id.ready_button)
        OrdersSession.fixAt(-33.4379, -70.6505)
        OrdersSession.awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(1, backend.received("POST", "/shopper_api/v100/shopper/orders/uuid-5002/picking_ready_to_go").size)
        assertEquals("PICKING_READY_TO_GO", backend.store().find("orders", "id", "5002").get("picking_status").asString)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(StartOrderActivity::class.java.name, next.component!!.className)
        assertEquals("5002", next.getStringExtra("order_id"))
    }
}
