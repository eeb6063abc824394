package com.evtenix.shopper.android.picking.itemfields

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.picking.PickingTestApp
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemFieldsBarCodeFragment
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemFieldsPriceFragment
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemFieldsQuantityFragment
import com.evtenix.shopper.logic.usecase.picking.PickingAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * C4: the shopper confirms the milk's barcode, its price and the two units found; the server gets
 * the product as found.
 */
@RunWith(RobolectricTestRunner::class)
class ItemFieldsActivityTest {

    private val backend = PickingTestApp.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun barcodePriceAndQuantityConfirmedSendTheProductAsFound() {
        val intent = ItemFieldsActivity.newIntent(orderId = PickingTestApp.ORDER_ID, productId = 900001,
            action = PickingAction.FOUND_PRODUCT, flow = FlowStatuses.PICKING, packageContext = RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ItemFieldsActivity::class.java, intent).setup().get()
        // The pager's current page (barcode, quantity, price), once its fragment is there.
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        fun page(position: Int, type: Class<out Fragment>): View {
            PickingTestApp.await { pager.currentItem == position && activity.supportFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
            return activity.supportFragmentManager.fragments.first { type.isInstance(it) }.requireView()
        }

        page(0, ItemFieldsBarCodeFragment::class.java).apply {
            findViewById<EditText>(R.id.bar_code_edit_text).apply { requestFocus(); setText("7802900001234") }
            findViewById<View>(R.id.done_button).performClick()
        }
        page(1, ItemFieldsQuantityFragment::class.java).apply {
            repeat(2) { findViewById<View>(R.id.add_button).performClick() }
            findViewById<View>(R.id.done_button).performClick()
        }
        page(2, ItemFieldsPriceFragment::class.java).findViewById<View>(R.id.done_button).performClick()

        PickingTestApp.await { backend.received().any { it.method == "PUT" && it.path.contains("/products/") } }
        val product = backend.store().all("orders")[0].getAsJsonArray("products")[0].asJsonObject
        assertEquals("FOUND", product.get("status").asString)
    }
}
