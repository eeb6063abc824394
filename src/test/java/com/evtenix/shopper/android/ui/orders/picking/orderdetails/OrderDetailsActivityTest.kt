package com.evtenix.shopper.android.ui.orders.picking.orderdetails

import com.evtenix.shopper.android.picking.PickingTestApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** C1: the shopper opens the order being picked and sees its products to pick. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailsActivityTest {

    private val backend = PickingTestApp.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun theOrdersProductsToPickAreListed() {
        val activity = Robolectric.buildActivity(OrderDetailsActivity::class.java,
            PickingTestApp.orderIntent(OrderDetailsActivity::class.java)).setup().get()

        PickingTestApp.await { "Whole milk 1 L" in PickingTestApp.shownTexts(activity) }
        assertTrue("Sourdough bread" in PickingTestApp.shownTexts(activity))
    }
}
