package com.evtenix.shopper.android.ui.orders.transfer

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import backend.Live
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.checkout.CheckoutSession
import com.evtenix.shopper.android.ui.checkout.CheckoutSession.ORDER_ID
import com.evtenix.shopper.android.ui.checkout.CheckoutSession.ORDER_UUID
import com.evtenix.shopper.android.ui.checkout.CheckoutSession.awaitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The picking is done and another shopper delivers; the picker sees who takes the order over, and
 * the driver's arrival while the screen is open.
 */
@RunWith(RobolectricTestRunner::class)
class OrderTransferActivityTest {

    private val backend = CheckoutSession.start(CheckoutSession.seed(
        orderExtra = """, "driver": {"id": 8, "first_name": "Diego", "last_name": "Rojas"}"""))

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun thePickerSeesTheDriverWhoTakesTheOrderOver() {
        CheckoutSession.storeOrder()
        backend.store().find("orders", "id", ORDER_ID).addProperty("picking_status", "PICKING_WAITING_HANDOFF")
        backend.store().find("orders", "id", ORDER_ID).addProperty("delivery_status", "DELIVERY_WAITING_HANDOFF")

        val activity = Robolectric.buildActivity(OrderTransferActivity::class.java,
            OrderTransferActivity.newIntent(ORDER_ID, RuntimeEnvironment.getApplication())).setup().get()
        val name = activity.findViewById<TextView>(R.id.client_name)
        awaitUntil { name.text.toString() == "Diego" }

        assertEquals(activity.getString(R.string.ON_BRANCH), activity.findViewById<TextView>(R.id.client_address).text.toString())
        assertEquals(String.format(activity.getString(R.string.MAKE_CALL), "Diego"),
            activity.findViewById<TextView>(R.id.call_text_view).text.toString())
    }

    @Test
    fun theDriverArrivingShowsOnTheOpenHandOffScreen() {
        CheckoutSession.storeOrder()
        val order = backend.store().find("orders", "id", ORDER_ID)
        order.addProperty("picking_status", "PICKING_WAITING_HANDOFF")
        order.addProperty("delivery_status", "DELIVERY_ACCEPTED")

        val activity = Robolectric.buildActivity(OrderTransferActivity::class.java,
            OrderTransferActivity.newIntent(ORDER_ID, RuntimeEnvironment.getApplication())).setup().get()
        val status = activity.findViewById<TextView>(R.id.client_address)
        awaitUntil { backend.live().subscribed(Live.channel(ORDER_UUID, "handoff-status")) && status.text.toString() == activity.getString(R.string.ON_THE_WAY) }

        backend.store().set("orders", order, "delivery_status", "DELIVERY_WAITING_HANDOFF")
        awaitUntil { status.text.toString() == activity.getString(R.string.ON_BRANCH) }
        assertEquals(activity.getString(R.string.ON_BRANCH), OnScreen.text(status))
        val bar = activity.findViewById<Toolbar>(R.id.toolbar_actionbar)
        val title = bar.children.filterIsInstance<TextView>().single()
        assertEquals(activity.getString(R.string.TRANSFERING), OnScreen.text(title, "the title"))
        OnScreen.shown(activity.findViewById<View>(R.id.map_order_transfer), "the map")
        OnScreen.snap(activity, "handoff-driver-arrived")
    }

    @Test
    fun untilADriverIsAssignedThePickerSeesThePlaceholder() {
        CheckoutSession.storeOrder()
        backend.store().find("orders", "id", ORDER_ID).remove("driver")

        val activity = Robolectric.buildActivity(OrderTransferActivity::class.java,
            OrderTransferActivity.newIntent(ORDER_ID, RuntimeEnvironment.getApplication())).setup().get()
        val handOff = "/shopper_api/v100/shopper/orders/${CheckoutSession.ORDER_UUID}/handoff_status"
        // The placeholder shows from the start; the answer (no driver) also hides the map and the call button.
        awaitUntil { backend.received("GET", handOff).isNotEmpty() &&
            activity.findViewById<View>(R.id.frame_map).visibility == View.GONE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.placeholder_container).visibility)

        assertEquals(View.GONE, activity.findViewById<View>(R.id.call_layout).visibility)
    }
}
