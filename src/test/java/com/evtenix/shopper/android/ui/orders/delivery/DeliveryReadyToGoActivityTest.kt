package com.evtenix.shopper.android.ui.orders.delivery

import android.view.View
import android.widget.TextView
import backend.ShopperBackend
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.orders.OrdersSession
import com.evtenix.shopper.android.ui.orders.OrdersSession.awaitUntil
import com.evtenix.shopper.android.ui.orders.delivery.DeliverySession.order
import com.evtenix.shopper.android.ui.orders.delivery.deliveringorder.view.DeliveringOrderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The driver sees where the customer lives and starts the ride there, then says they have
 * arrived; the server gets both steps with the positions, and the finish screen opens.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryReadyToGoActivityTest {

    private lateinit var backend: ShopperBackend

    @Before
    fun signIn() {
        backend = DeliverySession.start(order("6301", "DELIVERY_READY_TO_GO"))
        OrdersSession.startLocationService()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theRideStartsAndEndsAtTheCustomer() {
        val activity = Robolectric.buildActivity(DeliveryReadyToGoActivity::class.java,
            DeliverySession.openFirstOrderOfThePool()).setup().get()
        awaitUntil { activity.findViewById<TextView>(R.id.client_address)?.text.toString() == "Apoquindo 3000" }

        assertEquals("Apoquindo 3000", OnScreen.text(activity, R.id.client_address))
        OnScreen.shown<View>(activity, R.id.map)
        OnScreen.snap(activity, "delivery-ready-to-go")
        OnScreen.tap(activity, R.id.footer_layout)
        assertEquals(activity.getString(R.string.START_RIDE_OPTION_TITLE), OnScreen.text(activity, R.id.ready_button))
        OnScreen.snap(activity, "delivery-ready-to-go-sheet")
        OnScreen.tap(activity, R.id.ready_button)
        OrdersSession.fixAt(-33.43, -70.62)
        awaitUntil { activity.isFinishing }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DeliveringOrderActivity::class.java.name, next.component!!.className)
        assertEquals("6301", next.getStringExtra("order_id"))
        val order = backend.store().find("orders", "uuid", "uuid-6301")
        assertEquals("DELIVERY_ON_THE_WAY", order["delivery_status"].asString)
        assertEquals(-70.62, order["delivery_locations"].asJsonObject["DELIVERY_ON_THE_WAY"].asJsonObject["lng"].asDouble, 1e-6)

        val riding = Robolectric.buildActivity(DeliveringOrderActivity::class.java, next).setup().get()
        assertEquals("Apoquindo 3000", OnScreen.text(riding, R.id.client_address))
        OnScreen.shown<View>(riding, R.id.use_waze_layout)
        OnScreen.snap(riding, "delivery-riding")
        OnScreen.tap(riding, R.id.fab)
        OnScreen.tap(riding, R.id.ready_button)
        OrdersSession.fixAt(-33.417, -70.6)
        awaitUntil { riding.isFinishing }

        assertEquals(FinishDeliveringOrderActivity::class.java.name, shadowOf(riding).nextStartedActivity.component!!.className)
        val arrived = backend.store().find("orders", "uuid", "uuid-6301")
        assertEquals("DELIVERY_ON_DESTINATION", arrived["delivery_status"].asString)
        assertEquals(-33.417, arrived["delivery_locations"].asJsonObject["DELIVERY_ON_DESTINATION"].asJsonObject["lat"].asDouble, 1e-6)
    }
}
