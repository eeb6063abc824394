package com.evtenix.shopper.android.ui.orders.products.mlkitscanner

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.picking.PickingTestApp
import com.evtenix.shopper.android.picking.itemfields.ItemFieldsActivity
import com.evtenix.shopper.android.scanner.barcode.BarcodeField
import com.evtenix.shopper.android.ui.OnScreen
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The shopper types a code no product has, changes it for a shelf product's code and sees the
 * product; closes the dialog, then the camera reads the product's code and the shopper adds it.
 */
@RunWith(RobolectricTestRunner::class)
class ProductScannerActivityTest {

    private val backend = PickingTestApp.start(PickingTestApp.seed(""", "catalog": [{"branch_id": 11, "id": 303,
        "name": "Greek yogurt", "brand": "Sur", "package": "150 g", "category": "Dairy", "barcodes": ["7802900009999"],
        "img_url": "https://img.example/303.png", "price": {"amount": 790, "currency": "CLP"}, "display_buy_unit": {"type": "COUNTABLE", "short_name": "un", "display_name": "Unit"}}]"""))

    @After
    fun stop() {
        PickingTestApp.leave()
        backend.stop()
    }

    @Test
    fun aWrongCodeThenTheProductsCodeShowTheProductToAdd() {
        val order = PickingTestApp.openOrderFromHome()
        OnScreen.tap(order, R.id.add_custom_item_button)
        val activity = PickingTestApp.next(order, ProductScannerActivity::class.java)
        OnScreen.snap(activity, "scanner")

        // The code is typed: the product can't be scanned, its barcode is added by hand.
        OnScreen.tap(activity, R.id.textView_product_cannot_be_scanned)
        OnScreen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.textView_insert_barcode), "add barcode manually")
        val dialog = ShadowDialog.getLatestDialog()
        fun <V : View> view(id: Int): V = dialog.findViewById(id)
        search(dialog, "7802900004569")

        // No product has it: the dialog says so under the code and offers to change it.
        PickingTestApp.await { view<View>(R.id.textView_change_scanned_barcode).isShown }
        assertEquals("7802900004569", OnScreen.text(view(R.id.textView_barcode), "the code"))
        OnScreen.shown(view<View>(R.id.textView_insert_product_manually), "add product manually")
        OnScreen.tap(view(R.id.textView_change_scanned_barcode), "change the code")
        search(dialog, "7802900009999")

        // The product shows alone, the wrong code's words gone.
        PickingTestApp.await { view<View>(R.id.textButton_add_product).isShown }
        assertEquals("Greek yogurt", OnScreen.text(view(R.id.textView_product_name), "the product's name"))
        assertFalse(view<View>(R.id.textView_barcode).isShown)
        assertFalse(view<View>(R.id.editText_search).isShown)
        OnScreen.tap(view(R.id.imageView_close_dialog), "close")
        assertFalse(dialog.isShowing)

        // The camera reads the product's code; the shopper adds it and goes on to its fields.
        activity.handleScannedBarcode(BarcodeField("EAN13", "7802900009999"), FirebaseVisionBarcode.FORMAT_EAN_13)
        PickingTestApp.await { dialog.isShowing && view<View>(R.id.textButton_add_product).isShown }
        assertEquals(activity.getString(R.string.ADD), OnScreen.text(view<TextView>(R.id.textButton_add_product), "add"))
        OnScreen.tap(view(R.id.textButton_add_product), "add")
        PickingTestApp.next(activity, ItemFieldsActivity::class.java)
    }

    @Test
    fun aProductWithoutAPictureShowsToAdd() {
        backend.store().find("catalog", "id", 303)!!.remove("img_url")
        val order = PickingTestApp.openOrderFromHome()
        OnScreen.tap(order, R.id.add_custom_item_button)
        val activity = PickingTestApp.next(order, ProductScannerActivity::class.java)

        activity.handleScannedBarcode(BarcodeField("EAN13", "7802900009999"), FirebaseVisionBarcode.FORMAT_EAN_13)
        PickingTestApp.await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.textButton_add_product)?.isShown == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Greek yogurt", OnScreen.text(dialog.findViewById<TextView>(R.id.textView_product_name), "the product's name"))
    }

    private fun search(dialog: android.app.Dialog, code: String) {
        OnScreen.shown(dialog.findViewById<EditText>(R.id.editText_search), "the code field").setText(code)
        OnScreen.tap(dialog.findViewById(R.id.textButton_search), "search")
    }
}
