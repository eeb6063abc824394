package com.evtenix.shopper.android.ui.orders.picking.customproduct

import android.widget.EditText
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.picking.PickingTestApp
import com.evtenix.shopper.android.picking.itemfields.ItemFieldsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.orders.products.mlkitscanner.ProductScannerActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** C6: the shopper adds a product that is not in the catalog by its name and size, then picks it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductReplaceActivityTest {

    private val backend = PickingTestApp.start()

    @After
    fun stop() {
        PickingTestApp.leave()
        backend.stop()
    }

    /** The order's products, the scanner, its other options and "add product manually". */
    private fun open(): ProductReplaceActivity {
        val order = PickingTestApp.openOrderFromHome()
        OnScreen.tap(order, R.id.add_custom_item_button)
        val scanner = PickingTestApp.next(order, ProductScannerActivity::class.java)
        OnScreen.tap(scanner, R.id.textView_product_cannot_be_scanned)
        OnScreen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.textView_manually_add_product), "add product manually")
        return PickingTestApp.next(scanner, ProductReplaceActivity::class.java).also { activity ->
            PickingTestApp.await { activity.findViewById<android.widget.Spinner>(R.id.sell_quantity_units).adapter != null }
        }
    }

    @Test
    fun aNamedCustomProductGoesOnToItsFields() {
        val activity = open()
        OnScreen.shown<EditText>(activity, R.id.name_edit_text).setText("Oat drink")
        OnScreen.shown<EditText>(activity, R.id.size_edit_text).setText("1 L")
        OnScreen.snap(activity, "c6-custom-product")
        OnScreen.tap(activity, R.id.button_add_product)

        PickingTestApp.await { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ItemFieldsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aProductWithoutNameIsNotAdded() {
        val activity = open()
        OnScreen.tap(activity, R.id.button_add_product)

        assertEquals(activity.getString(R.string.NO_NAME_ERROR), activity.findViewById<EditText>(R.id.name_edit_text).error)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
