package com.evtenix.shopper.android.ui.orders.picking.standby

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.picking.PickingTestApp
import com.evtenix.shopper.android.ui.checkout.ReceiptsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.evtenix.shopper.android.ui.OnScreen

/** No product is left in stand-by, so going on synchronizes the order and opens the receipts. */
@RunWith(RobolectricTestRunner::class)
class StandbyProductsActivityTest {

    private val backend = PickingTestApp.start()

    private val screen = Robolectric.buildActivity(StandbyProductsActivity::class.java, PickingTestApp.orderIntent(StandbyProductsActivity::class.java))

    /** The shopper leaves the screen: it lets go of the app's event bus before the next test. */
    @After
    fun stop() {
        screen.pause()
        backend.stop()
    }

    @Test
    fun withNothingInStandByTheShopperGoesOnToTheReceipts() {
        val activity = screen.setup().get()

        OnScreen.snap(activity, "standby")
        OnScreen.tap(activity, R.id.step_one_of_two_layout)

        PickingTestApp.await { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ReceiptsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
