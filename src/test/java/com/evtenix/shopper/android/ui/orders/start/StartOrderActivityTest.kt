package com.evtenix.shopper.android.ui.orders.start

import android.content.Intent
import android.view.View
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.orders.OrdersSession
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.OrderDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartOrderActivityTest {

    private val backend = OrdersSession.start()

    @After
    fun stopBackend() = backend.stop()

    /** At the store the shopper starts picking; the order is shopping and its products open. */
    @Test
    fun startingTheOrderOpensItsProducts() {
        val activity = OrdersSession.tapHomeRow(OrdersSession.openHome(), "uuid-5004", StartOrderActivity::class.java)
        OnScreen.tap(activity, R.id.fab)
        assertSheetSaysWhatToDo(activity)
        OnScreen.snap(activity, "start-order")

        OnScreen.tap(activity, R.id.start_button)
        OrdersSession.awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals("PICKING_SHOPPING", backend.store().find("orders", "id", "5004").get("picking_status").asString)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OrderDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("5004", next.getStringExtra("order_id"))
    }

    /** Starting an order that is not ready at the store yet is refused; the screen stays. */
    @Test
    fun anOrderNotYetAtTheStoreCannotStart() {
        // The home has stored the shopper's orders (the start screen reads its order from there).
        OrdersSession.openHome()
        val intent = Intent(RuntimeEnvironment.getApplication(), StartOrderActivity::class.java)
            .putExtra("order_id", "5002")
            .putExtra("order_uuid", "uuid-5002")
            .putExtra("branch_id", "11")
        val activity = Robolectric.buildActivity(StartOrderActivity::class.java, intent).setup().get()

        OnScreen.tap(activity, R.id.start_button)
        OrdersSession.awaitUntil { backend.received("PUT", "/shopper_api/v100/shopper/orders/uuid-5002/picking_shopping").isNotEmpty() }
        OrdersSession.awaitUntil { activity.findViewById<View>(R.id.start_button).isShown }

        assertEquals(409, backend.received("PUT", "/shopper_api/v100/shopper/orders/uuid-5002/picking_shopping")[0].status)
        assertEquals("PICKING_ACCEPTED", backend.store().find("orders", "id", "5002").get("picking_status").asString)
        assertNull(shadowOf(activity).peekNextStartedActivity())
        // The footer opens the sheet too.
        OnScreen.tap(activity, R.id.footerLayout)
        assertSheetSaysWhatToDo(activity)
    }

    /** The round button's sheet: at the store, and "Start order" is next. */
    private fun assertSheetSaysWhatToDo(activity: StartOrderActivity) = assertEquals(
        listOf(activity.getString(R.string.ON_BRANCH), activity.getString(R.string.PICKING_START_ORDER_SUBTITLE)),
        OnScreen.shownTexts(OnScreen.shown(activity, R.id.bottom_sheet_layout)))
}
