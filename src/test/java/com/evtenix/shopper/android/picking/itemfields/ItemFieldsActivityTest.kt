package com.evtenix.shopper.android.picking.itemfields

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.picking.PickingTestApp
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemFieldsBarCodeFragment
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemFieldsPriceFragment
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemFieldsQuantityFragment
import com.evtenix.shopper.android.ui.OnScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The shopper confirms the milk's barcode, its price and the two units found; the server gets
 * the product as found.
 */
@RunWith(RobolectricTestRunner::class)
class ItemFieldsActivityTest {

    private val backend = PickingTestApp.start()

    @After
    fun stop() {
        PickingTestApp.leave()
        backend.stop()
    }

    @Test
    fun barcodePriceAndQuantityConfirmedSendTheProductAsFound() {
        val details = PickingTestApp.openProduct("Whole milk 1 L")
        OnScreen.tap(details, R.id.find_product_button)
        val activity = PickingTestApp.next(details, ItemFieldsActivity::class.java)
        // The pager's current page (barcode, quantity, price), once its fragment is there.
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        fun page(position: Int, type: Class<out Fragment>): View {
            // The pager slides to the page as frames are drawn.
            PickingTestApp.await { pager.computeScroll(); pager.currentItem == position && pager.scrollX == position * pager.width
                && activity.supportFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
            return activity.supportFragmentManager.fragments.first { type.isInstance(it) }.requireView()
        }

        page(0, ItemFieldsBarCodeFragment::class.java).apply {
            // Typed on the field's keypad, which closes when the field loses focus.
            OnScreen.shown(findViewById<EditText>(R.id.bar_code_edit_text), "the barcode field").apply { requestFocus(); setText("7802900001234"); clearFocus() }
            OnScreen.snap(activity, "item-fields")
            OnScreen.tap(findViewById(R.id.done_button), "done")
        }
        page(1, ItemFieldsQuantityFragment::class.java).apply {
            repeat(2) { OnScreen.tap(findViewById(R.id.add_button), "add a unit") }
            OnScreen.tap(findViewById(R.id.done_button), "done")
        }
        OnScreen.tap(page(2, ItemFieldsPriceFragment::class.java).findViewById(R.id.done_button), "done")

        PickingTestApp.await { backend.received().any { it.method == "PUT" && it.path.contains("/products/") } }
        val product = backend.store().all("orders")[0].getAsJsonArray("products")[0].asJsonObject
        assertEquals("FOUND", product.get("status").asString)
    }
}
