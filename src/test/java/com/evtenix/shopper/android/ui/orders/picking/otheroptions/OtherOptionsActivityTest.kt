package com.evtenix.shopper.android.ui.orders.picking.otheroptions

import android.view.View
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.picking.PickingTestApp
import com.evtenix.shopper.android.ui.OnScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The bread is not on the shelf; the shopper chooses to refund it and the server gets it. */
@RunWith(RobolectricTestRunner::class)
class OtherOptionsActivityTest {

    private val backend = PickingTestApp.start()

    @After
    fun stop() {
        PickingTestApp.leave()
        backend.stop()
    }

    @Test
    fun refundingTheMissingProductReachesTheServer() {
        // As the order's resolution opens it, once the customer's review is over.
        val intent = PickingTestApp.orderIntent(OtherOptionsActivity::class.java)
            .putExtra("order_product_id", "900002").putExtra("state", "RESOLUTION")
        val activity = Robolectric.buildActivity(OtherOptionsActivity::class.java, intent).setup().get()
        PickingTestApp.await { activity.findViewById<View>(R.id.refund_product_button)?.isShown == true
            && "Sourdough bread" in OnScreen.shownTexts(activity.window.decorView) }
        OnScreen.snap(activity, "other-options")

        OnScreen.tap(activity, R.id.refund_product_button)
        OnScreen.tap(activity, R.id.button_done)

        PickingTestApp.await {
            backend.received("PATCH", "/shopper_api/v100/shopper/orders/${PickingTestApp.ORDER_UUID}/products/302/refund").isNotEmpty()
        }
        val bread = backend.store().all("orders")[0].getAsJsonArray("products")[1].asJsonObject
        assertEquals("REFUNDED", bread.get("status").asString)
    }

    @Test
    fun whilePickingNoRefundIsOffered() {
        // As the product's details open it while picking.
        val details = PickingTestApp.openProduct("Sourdough bread")
        OnScreen.tap(details, R.id.replace_product_button)
        val activity = PickingTestApp.next(details, OtherOptionsActivity::class.java)
        PickingTestApp.await { "Sourdough bread" in OnScreen.shownTexts(activity.window.decorView) }
        OnScreen.snap(activity, "other-options-picking")

        OnScreen.shown<View>(activity, R.id.not_product_alternatives_button)
        assertFalse(activity.findViewById<View>(R.id.refund_product_button).isShown)
    }
}
