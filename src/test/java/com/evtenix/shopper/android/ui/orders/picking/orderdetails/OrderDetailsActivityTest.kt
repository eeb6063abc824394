package com.evtenix.shopper.android.ui.orders.picking.orderdetails

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.picking.PickingTestApp
import com.evtenix.shopper.android.ui.OnScreen
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** C1: from the orders home the shopper opens the order being picked and sees its products to pick. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderDetailsActivityTest {

    private val backend = PickingTestApp.start()

    @After
    fun stop() {
        PickingTestApp.leave()
        backend.stop()
    }

    @Test
    fun theOrdersProductsToPickAreListed() {
        val activity = PickingTestApp.openOrderFromHome()

        // Listed by category: the bakery's bread first, the dairy's milk further down the list.
        val bread = OnScreen.shown(PickingTestApp.rowOf(activity, R.id.product_name, "Sourdough bread"), "the bread's row")
        (bread.parent as RecyclerView).scrollToPosition(3)
        OnScreen.shown(PickingTestApp.rowOf(activity, R.id.product_name, "Whole milk 1 L"), "the milk's row")
        OnScreen.snap(activity, "c1-order-products")

        // The shopper opens the search from the toolbar's menu: its field shows.
        val search = activity.findViewById<Toolbar>(R.id.toolbar_actionbar).menu.findItem(R.id.action_search)
        search.expandActionView()
        OnScreen.shown(search.actionView, "the search field")
    }
}
