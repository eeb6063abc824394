package com.evtenix.shopper.android.ui.orders.picking.orderdetails

import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.picking.PickingTestApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** C1: the shopper opens the order being picked and sees its products to pick. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailsActivityTest {

    private val backend = PickingTestApp.start()

    private val screen = Robolectric.buildActivity(OrderDetailsActivity::class.java, PickingTestApp.orderIntent(OrderDetailsActivity::class.java))

    /** The shopper leaves the screen: it lets go of the app's event bus before the next test. */
    @After
    fun stop() {
        screen.pause()
        backend.stop()
    }

    @Test
    fun theOrdersProductsToPickAreListed() {
        val activity = screen.setup().get()

        // Listed by category: the bakery's bread first, the dairy's milk further down the list.
        PickingTestApp.await { "Sourdough bread" in PickingTestApp.shownTexts(activity) }
        activity.findViewById<RecyclerView>(R.id.product_item_list).scrollToPosition(3)
        PickingTestApp.await { "Whole milk 1 L" in PickingTestApp.shownTexts(activity) }
    }
}
