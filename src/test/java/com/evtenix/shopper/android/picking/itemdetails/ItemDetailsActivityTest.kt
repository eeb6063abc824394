package com.evtenix.shopper.android.picking.itemdetails

import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.picking.PickingTestApp
import com.evtenix.shopper.android.picking.itemfields.ItemFieldsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** C2: the shopper opens a product of the order, sees its details and barcode, and goes to pick it. */
@RunWith(RobolectricTestRunner::class)
class ItemDetailsActivityTest {

    private val backend = PickingTestApp.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun theProductsDetailsAndBarcodeAreShownAndFoundOpensItsFields() {
        val intent = ItemDetailsActivity.newIntent(PickingTestApp.ORDER_ID, 900001, true, FlowStatuses.PICKING,
            RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ItemDetailsActivity::class.java, intent).setup().get()

        PickingTestApp.await { "7802900001234" in PickingTestApp.shownTexts(activity) }
        assertTrue(PickingTestApp.shownTexts(activity).any { it.contains("Whole milk 1 L") })

        activity.findViewById<android.view.View>(com.evtenix.shopper.android.R.id.find_product_button).performClick()
        PickingTestApp.await { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ItemFieldsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
