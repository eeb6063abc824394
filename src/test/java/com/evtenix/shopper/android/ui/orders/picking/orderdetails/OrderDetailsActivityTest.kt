package com.evtenix.shopper.android.ui.orders.picking.orderdetails

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.picking.PickingTestApp
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.orders.OrderSummaryActivity
import com.evtenix.shopper.android.utils.formatCurrency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the orders home the shopper opens the order being picked and sees its products to pick (and the replaced one's replacement). */
@RunWith(RobolectricTestRunner::class)
class OrderDetailsActivityTest {

    private val backend = PickingTestApp.start(PickingTestApp.seed(products = PickingTestApp.REPLACED_YOGURT))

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
        OnScreen.snap(activity, "order-products")

        // The toolbar shows the search and the order's summary; the search opens its field.
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar_actionbar)
        fun search() = views(toolbar).filterIsInstance<ActionMenuItemView>().firstOrNull { it.itemData.itemId == R.id.action_search }
        val summary = { toolbar.menu.findItem(R.id.menu_order_summary).actionView }
        val items = (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it).itemId }
        assertEquals(2, items.size)
        assertEquals(setOf(R.id.action_search, R.id.menu_order_summary), items.toSet())
        OnScreen.tap(search(), "the search")
        val searchItem = toolbar.menu.findItem(R.id.action_search)
        OnScreen.shown(searchItem.actionView, "the search field")
        // A search that finds nothing says so.
        (searchItem.actionView as SearchView).setQuery("caviar", false)
        val empty = { views(activity.window.decorView).firstOrNull { it.id == R.id.empty_list && it.isShown && it.getGlobalVisibleRect(Rect()) } as TextView? }
        PickingTestApp.await { empty() != null }
        assertEquals(activity.getString(R.string.PRODUCT_LIST_EMPTY_PLACEHOLDER), OnScreen.text(empty(), "the empty list"))
        OnScreen.snap(activity, "search-nothing")
        assertFalse("the summary shows while searching", summary()!!.isShown)

        // Once the search closes, the search and the summary are back; the summary opens.
        searchItem.collapseActionView()
        PickingTestApp.await { search()?.isShown == true && summary()?.isShown == true }
        OnScreen.snap(activity, "order-toolbar")
        OnScreen.tap(summary(), "the order summary")
        PickingTestApp.await { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(OrderSummaryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The tabs' labels show whole.
        val tabs = activity.findViewById<ViewGroup>(R.id.tabs_products)
        listOf(R.string.PENDING, R.string.UNCONFIRMED, R.string.CONFIRMED).forEach { label ->
            val title = views(tabs).first { it.id == R.id.title && (it as TextView).text == activity.getString(label).uppercase() }
            OnScreen.shown(title, activity.getString(label))
            val seen = Rect().also { title.getGlobalVisibleRect(it) }
            assertTrue("${activity.getString(label)} is cut", (title as TextView).layout.getEllipsisCount(0) == 0 && seen.height() == title.height)
        }

        // The confirmed tab lists the replaced yogurt with its picked replacement at the replacement's price.
        OnScreen.tap((tabs.getChildAt(0) as ViewGroup).getChildAt(2), "the confirmed tab")
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        PickingTestApp.await { pager.computeScroll(); pager.scrollX == 2 * pager.width } // the pages slide to the tab as frames are drawn
        val price = PickingTestApp.rowOf(activity, R.id.replacing_product_name, "Peach yogurt").findViewById<TextView>(R.id.replacing_product_price)
        assertEquals(formatCurrency(AmountResponse(1190.0, "CLP"), Injection.getDefaultLocale()), OnScreen.text(price, "the replacement's price"))
        OnScreen.snap(activity, "replaced-product")

        // The back arrow leaves the order.
        OnScreen.tap(views(toolbar).first { it is ImageButton }, "back")
        assertTrue(activity.isFinishing)
    }

    private fun views(view: View): List<View> = listOf(view) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
