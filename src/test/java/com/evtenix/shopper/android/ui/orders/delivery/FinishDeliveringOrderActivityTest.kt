package com.evtenix.shopper.android.ui.orders.delivery

import android.view.View
import backend.ShopperBackend
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.orders.OrdersSession.awaitUntil
import com.evtenix.shopper.android.ui.orders.delivery.DeliverySession.order
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** At the customer, with nothing left to check, the driver finishes the trip. */
@RunWith(RobolectricTestRunner::class)
class FinishDeliveringOrderActivityTest {

    private lateinit var backend: ShopperBackend

    @Before
    fun signIn() {
        backend = DeliverySession.start(order("6101", "DELIVERY_ON_DESTINATION"))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun finishingTheTripDeliversTheOrder() {
        val activity = Robolectric.buildActivity(FinishDeliveringOrderActivity::class.java,
            DeliverySession.openFirstOrderOfThePool()).setup().get()
        awaitUntil { activity.findViewById<View>(R.id.footerLayout).visibility == View.VISIBLE }
        assertFalse(activity.findViewById<View>(R.id.verify_identity_layout).isShown)
        assertFalse(activity.findViewById<View>(R.id.relativeLayout_continue).isShown)
        OnScreen.snap(activity, "delivery-finish")

        OnScreen.tap(activity, R.id.footerLayout)
        OnScreen.tap(activity, R.id.finish_the_trip_button)
        awaitUntil { activity.isFinishing }

        assertEquals(1, backend.received("POST", "/shopper_api/v100/shopper/orders/uuid-6101/delivery").size)
        assertEquals("DELIVERED", backend.store().find("orders", "uuid", "uuid-6101")["delivery_status"].asString)
    }
}
