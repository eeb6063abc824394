package com.evtenix.shopper.android.ui.orders.products.mlkitscanner

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.picking.PickingTestApp
import com.evtenix.shopper.android.scanner.barcode.BarcodeField
import com.evtenix.shopper.android.ui.OnScreen
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** C3: the camera reads a shelf product's barcode; the app finds it in the branch's catalog and shows it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
    fun aScannedCatalogProductIsShown() {
        val order = PickingTestApp.openOrderFromHome()
        OnScreen.tap(order, R.id.add_custom_item_button)
        val activity = PickingTestApp.next(order, ProductScannerActivity::class.java)
        OnScreen.snap(activity, "c3-scanner")

        activity.handleScannedBarcode(BarcodeField("EAN13", "7802900009999"), FirebaseVisionBarcode.FORMAT_EAN_13)

        PickingTestApp.await { ShadowDialog.getLatestDialog()?.let { textView(it.window!!.decorView, "Greek yogurt") } != null }
        OnScreen.shown(textView(ShadowDialog.getLatestDialog().window!!.decorView, "Greek yogurt"), "the product's name")
    }

    private fun textView(view: View, text: String): TextView? = when (view) {
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        is TextView -> view.takeIf { it.text.toString() == text }
        else -> null
    }
}
