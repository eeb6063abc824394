package com.evtenix.shopper.android.picking.itemdetails

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.picking.PickingTestApp
import com.evtenix.shopper.android.picking.itemfields.ItemFieldsActivity
import com.evtenix.shopper.android.ui.OnScreen
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** C2: the shopper opens a product of the order, sees its details and barcode, and goes to pick it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ItemDetailsActivityTest {

    private val backend = PickingTestApp.start()

    @After
    fun stop() {
        PickingTestApp.leave()
        backend.stop()
    }

    @Test
    fun theProductsDetailsAndBarcodeAreShownAndFoundOpensItsFields() {
        val activity = PickingTestApp.openProduct("Whole milk 1 L")

        PickingTestApp.await { "7802900001234" in PickingTestApp.shownTexts(activity) }
        assertTrue(OnScreen.text(activity, R.id.original_product_name_brand).contains("Whole milk 1 L"))
        OnScreen.snap(activity, "c2-item-details")

        OnScreen.tap(activity, R.id.find_product_button)
        PickingTestApp.next(activity, ItemFieldsActivity::class.java)
    }
}
