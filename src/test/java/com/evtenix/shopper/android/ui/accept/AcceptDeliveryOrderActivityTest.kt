package com.evtenix.shopper.android.ui.accept

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.orders.OrdersSession
import com.evtenix.shopper.android.ui.orders.delivery.ReadyMap
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AcceptDeliveryOrderActivityTest {

    private val backend = OrdersSession.start()

    @After
    fun stopBackend() = backend.stop()

    /** B4: from the pool, the driver rejects the delivery order; the server takes it back. */
    @Test
    fun rejectingTheDeliveryOrderGivesItBack() {
        // The home has stored the shopper's orders.
        OrdersSession.startLocationService()
        OrdersSession.openHome()

        // What the pool screen passes for an assigned delivery order.
        val intent = Intent(RuntimeEnvironment.getApplication(), AcceptDeliveryOrderActivity::class.java)
            .putExtra("order_id", "5003")
            .putExtra("order_is_rejectable", true)
        val activity = Robolectric.buildActivity(AcceptDeliveryOrderActivity::class.java, intent).setup().get()
        // The map service hands the screen its map; with the location allowed, the screen shows.
        activity.onMapReady(ReadyMap.get())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.reject_button).visibility)

        activity.findViewById<View>(R.id.reject_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        OrdersSession.awaitUntil { backend.received("POST", "/shopper_api/v100/shopper/orders/5003/reject").isNotEmpty() }

        val sent = JsonParser.parseString(backend.received("POST", "/shopper_api/v100/shopper/orders/5003/reject")[0].body).asJsonObject
        assertEquals("DELIVERY", sent.get("type").asString)
        val order = backend.store().find("orders", "id", "5003")
        assertEquals("DELIVERY_PENDING", order.get("delivery_status").asString)
        assertTrue(order.get("driver").isJsonNull)
    }
}
