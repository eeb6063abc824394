package com.evtenix.shopper.android.picking.itemdetails

import android.view.View
import android.widget.CheckBox
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.dialogs.CustomRequestProductDialog
import com.evtenix.shopper.android.picking.PickingTestApp
import com.evtenix.shopper.android.picking.barcodes.ItemBarcodeListActivity
import com.evtenix.shopper.android.picking.itemfields.ItemFieldsActivity
import com.evtenix.shopper.android.ui.OnScreen
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The shopper opens a product of the order, reads the customer's instruction for it, sees its
 * details, opens its instructions and its barcodes again, and goes to pick it.
 */
@RunWith(RobolectricTestRunner::class)
class ItemDetailsActivityTest {

    // The milk has no image, two barcodes and an instruction of its own.
    private val backend = PickingTestApp.start(PickingTestApp.seed()
        .replace("\"barcodes\": [\"7802900001234\"]", "\"barcodes\": [\"7802900001234\", \"7802900001241\"]")
        .replace("\"instructions\": [", """"instructions": [{"id": "72", "sender": {"name": "Carla", "role": "CUSTOMER"},
          "start_status": "PICKING_SHOPPING", "end_status": "PICKING_FINISHED",
          "instruction": {"type": "ORDER_PRODUCT_INSTRUCTION", "text": "Lactose free if there is one", "product_id": "301"}}, """))

    @After
    fun stop() {
        PickingTestApp.leave()
        backend.stop()
    }

    @Test
    fun theProductsInstructionsAndBarcodesOpenAndFoundOpensItsFields() {
        val activity = PickingTestApp.openProduct("Whole milk 1 L")

        // The product's instruction shows on opening; the shopper marks it read and closes it.
        readInstruction(activity)
        assertTrue(OnScreen.text(activity, R.id.original_product_name_brand).contains("Whole milk 1 L"))
        OnScreen.snap(activity, "item-details")

        // The instructions row opens them again.
        OnScreen.tap(activity, R.id.instructions_button)
        readInstruction(activity)

        // The barcodes row opens the list of the product's barcodes.
        OnScreen.tap(activity, R.id.barcode_button)
        val barcodes = PickingTestApp.next(activity, ItemBarcodeListActivity::class.java)
        PickingTestApp.await { OnScreen.shownTexts(barcodes.window.decorView).containsAll(listOf("7802900001234", "7802900001241")) }

        OnScreen.tap(activity, R.id.find_product_button)
        PickingTestApp.next(activity, ItemFieldsActivity::class.java)
    }

    private fun readInstruction(activity: ItemDetailsActivity) {
        fun dialog() = activity.supportFragmentManager.fragments.filterIsInstance<CustomRequestProductDialog>().firstOrNull()?.dialog
        PickingTestApp.await { dialog()?.findViewById<View>(R.id.mark_as_read_checkbox)?.isShown == true }
        val window = dialog()!!.window!!.decorView
        val read = window.findViewById<CheckBox>(R.id.mark_as_read_checkbox)
        if (!read.isChecked) OnScreen.tap(read, "mark as read")
        OnScreen.tap(window.findViewById(R.id.button_ok_custom_request), "ok")
        PickingTestApp.await { dialog() == null }
    }
}
