package com.evtenix.shopper.android.ui.orders.products.mlkitscanner

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evtenix.shopper.android.picking.PickingTestApp
import com.evtenix.shopper.android.scanner.barcode.BarcodeField
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** C3: the camera reads a shelf product's barcode; the app finds it in the branch's catalog and shows it. */
@RunWith(RobolectricTestRunner::class)
class ProductScannerActivityTest {

    private val backend = PickingTestApp.start(PickingTestApp.seed(""", "catalog": [{"branch_id": 11, "id": 303,
        "name": "Greek yogurt", "brand": "Sur", "package": "150 g", "category": "Dairy", "barcodes": ["7802900009999"],
        "img_url": "https://img.example/303.png", "price": {"amount": 790, "currency": "CLP"}, "display_buy_unit": {"type": "COUNTABLE", "short_name": "un", "display_name": "Unit"}}]"""))

    @After
    fun stop() = backend.stop()

    @Test
    fun aScannedCatalogProductIsShown() {
        val activity = Robolectric.buildActivity(ProductScannerActivity::class.java,
            PickingTestApp.orderIntent(ProductScannerActivity::class.java)).setup().get()

        activity.handleScannedBarcode(BarcodeField("EAN13", "7802900009999"), FirebaseVisionBarcode.FORMAT_EAN_13)

        PickingTestApp.await { ShadowDialog.getLatestDialog()?.let { "Greek yogurt" in texts(it.window!!.decorView) } == true }
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
