package com.evtenix.shopper.android.ui.catalog.view

import android.view.View
import android.widget.TextView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.gps.LocationReporter
import com.evtenix.shopper.android.picking.PickingTestApp
import com.evtenix.shopper.android.ui.orders.OrdersSession
import com.evtenix.shopper.android.ui.scanproducts.view.ProductScanActivity
import com.evtenix.shopper.android.ui.start.NoGpsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.evtenix.shopper.android.ui.OnScreen

/**
 * The shopper picks a store's nearest branch and is shown the branch's products to scan on the
 * shelf. Without a location fix the stores can't be listed and the no-GPS screen opens instead.
 */
@RunWith(RobolectricTestRunner::class)
class ClosestBranchesActivityTest {

    private val backend = PickingTestApp.start(PickingTestApp.seed(""", "catalog": [{"branch_id": 11, "id": 303,
        "name": "Greek yogurt", "brand": "Sur", "package": "150 g", "category": "Dairy", "barcodes": ["7802900009999"],
        "price": {"amount": 790, "currency": "CLP"}, "display_buy_unit": {"type": "COUNTABLE", "short_name": "un", "display_name": "Unit"}}],
      "stores": [{"id": 1, "name": "FreshMart", "address": "Head office 1", "branches": [{"id": 11, "name": "FreshMart Centro",
        "address": "Centre 8", "lat": -33.43, "lng": -70.65}, {"id": 12, "name": "FreshMart Oriente", "address": "East 20", "lat": -33.41, "lng": -70.55}]}]"""))

    @After
    fun stop() = backend.stop()

    @Test
    fun theChosenBranchsNextProductToScanIsShown() {
        OrdersSession.bindLocationService()
        OrdersSession.startLocationService()
        // The system runs the start the app asked for: the service then follows the GPS.
        LocationReporter.getInstance().locationService!!.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).nextStartedService, 0, 1)
        OrdersSession.fixAt(-33.43, -70.64)
        val branches = Robolectric.buildActivity(ClosestBranchesActivity::class.java).setup().get()
        // The store's row names its nearest branch, that branch's address, and the store with its logo.
        val row = PickingTestApp.rowOf(branches, R.id.branch_name, "FreshMart Centro")
        assertEquals(listOf("Centre 8", "FreshMart Centro", "FreshMart"), OnScreen.shownTexts(row))
        OnScreen.shown(row.findViewById<View>(R.id.branch_store_logo), "the store's logo")
        OnScreen.snap(branches, "closest-branches")
        OnScreen.tap(row, "the branch")
        val activity = OrdersSession.next(branches, ProductScanActivity::class.java)

        PickingTestApp.await { activity.findViewById<TextView>(R.id.product_name).text.toString() == "Greek yogurt" }
        assertEquals("Greek yogurt", OnScreen.text(activity, R.id.product_name))
        // The reasons to report the shelf product for are drawn below it.
        assertEquals(activity.getString(R.string.INCORRECT_PRICE), OnScreen.text(activity, R.id.text_view_title))
        // Each line says what it is, and Send stays at the foot, under the product.
        assertEquals(listOf(R.string.SHELF_SCAN_BRAND, R.string.SHELF_SCAN_PACKAGE, R.string.PRICE, R.string.SCAN_BARCODE_SECTION_TITLE).map(activity::getString),
            listOf(R.id.product_brand_label, R.id.package_label, R.id.product_price_label, R.id.product_scan_label).map { OnScreen.text(activity, it) })
        fun top(id: Int) = IntArray(2).also { OnScreen.shown<View>(activity, id).getLocationOnScreen(it) }[1]
        assertTrue("Send is over the product", top(R.id.input_barcode_button) > top(R.id.product_name))
        // A tapped reason opens its field and shows that it is the chosen one.
        val image = activity.getString(R.string.INCORRECT_IMAGE)
        fun row(reason: String) = PickingTestApp.rowOf(activity, R.id.text_view_title, reason)
        OnScreen.tap(row(image), image)
        PickingTestApp.await { row(image).findViewById<View>(R.id.edit_text_reason).isShown }
        val chosen = row(image)
        val tick = OnScreen.shown(chosen.findViewById<View>(R.id.image_view_check), "the chosen reason's tick")
        val title = chosen.findViewById<View>(R.id.text_view_title)
        assertTrue("the tick is not beside its reason", tick.bottom > title.top && tick.top < title.bottom)
        OnScreen.snap(activity, "shelf-scan")
    }

    @Test
    fun withoutALocationTheNoGpsScreenOpens() {
        val activity = Robolectric.buildActivity(ClosestBranchesActivity::class.java).setup().get()

        assertEquals(NoGpsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
