package com.evtenix.shopper.android.ui.orders.picking.customproduct

import android.widget.EditText
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.picking.PickingTestApp
import com.evtenix.shopper.android.picking.itemfields.ItemFieldsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** C6: the shopper adds a product that is not in the catalog by its name and size, then picks it. */
@RunWith(RobolectricTestRunner::class)
class ProductReplaceActivityTest {

    private val backend = PickingTestApp.start()

    @After
    fun stop() = backend.stop()

    private fun open() = Robolectric.buildActivity(ProductReplaceActivity::class.java,
        PickingTestApp.orderIntent(ProductReplaceActivity::class.java).putExtra("product_is_new", true)
            .putExtra("order_currency_code", "CLP")).setup().get().also { activity ->
        PickingTestApp.await { activity.findViewById<android.widget.Spinner>(R.id.sell_quantity_units).adapter != null }
    }

    @Test
    fun aNamedCustomProductGoesOnToItsFields() {
        val activity = open()
        activity.findViewById<EditText>(R.id.name_edit_text).setText("Oat drink")
        activity.findViewById<EditText>(R.id.size_edit_text).setText("1 L")
        activity.findViewById<android.view.View>(R.id.button_add_product).performClick()

        PickingTestApp.await { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ItemFieldsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aProductWithoutNameIsNotAdded() {
        val activity = open()
        activity.findViewById<android.view.View>(R.id.button_add_product).performClick()

        assertEquals(activity.getString(R.string.NO_NAME_ERROR), activity.findViewById<EditText>(R.id.name_edit_text).error)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
