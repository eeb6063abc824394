package com.evtenix.shopper.android.ui.orders.picking.customproduct

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.picking.PickingTestApp
import com.evtenix.shopper.android.picking.itemfields.ItemFieldsActivity
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemFieldsPriceFragment
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemFieldsQuantityFragment
import com.evtenix.shopper.android.scanner.barcode.BarcodeField
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.orders.products.mlkitscanner.ProductScannerActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The camera reads a code no product has; the shopper adds the product by its name and size
 * from the not-found dialog, then picks it; the server gets it with the scanned code.
 */
@RunWith(RobolectricTestRunner::class)
class ProductReplaceActivityTest {

    /** The order lets a custom product be marked as sold to adults only (alcohol). */
    private val backend = PickingTestApp.start(PickingTestApp.seed().replace("\"supported_units\"",
        "\"product_sale_restrictions\": [{\"label\": \"Alcohol\", \"type\": \"Alcohol\"}], \"supported_units\""))

    @After
    fun stop() {
        PickingTestApp.leave()
        backend.stop()
    }

    /** The order's products, the scanner, a code no product has and the dialog's "add product manually". */
    private fun open(): ProductReplaceActivity {
        val order = PickingTestApp.openOrderFromHome()
        OnScreen.tap(order, R.id.add_custom_item_button)
        val scanner = PickingTestApp.next(order, ProductScannerActivity::class.java)
        scanner.handleScannedBarcode(BarcodeField("EAN13", CODE), FirebaseVisionBarcode.FORMAT_EAN_13)
        val add = { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.textView_insert_product_manually) }
        PickingTestApp.await { add()?.isShown == true }
        OnScreen.tap(add(), "add product manually")
        return PickingTestApp.next(scanner, ProductReplaceActivity::class.java).also { activity ->
            PickingTestApp.await { activity.findViewById<android.widget.Spinner>(R.id.sell_quantity_units).adapter != null }
        }
    }

    @Test
    fun aNamedCustomProductIsPickedAndSentWithTheScannedCode() {
        val activity = open()
        val name = OnScreen.shown<EditText>(activity, R.id.name_edit_text)
        assertEquals(activity.getString(R.string.CUSTOM_PRODUCT_NAME_HINT), name.hint?.toString())
        name.setText("Oat drink")
        assertEquals(activity.getString(R.string.CUSTOM_PRODUCT_SIZE), OnScreen.text(activity, R.id.size_field_text))
        OnScreen.shown<EditText>(activity, R.id.size_edit_text).setText("1 L")
        OnScreen.snap(activity, "custom-product")
        OnScreen.tap(activity, R.id.button_add_product)

        val fields = PickingTestApp.next(activity, ItemFieldsActivity::class.java)
        val pager = fields.findViewById<ViewPager>(R.id.pager)
        fun page(type: Class<out Fragment>): View {
            PickingTestApp.await { pager.computeScroll(); pager.scrollX == pager.currentItem * pager.width
                && fields.supportFragmentManager.fragments.any { type.isInstance(it) && it.isResumed && it.view != null } }
            return fields.supportFragmentManager.fragments.first { type.isInstance(it) && it.isResumed }.requireView()
        }
        page(ItemFieldsQuantityFragment::class.java).apply {
            OnScreen.tap(findViewById(R.id.add_button), "add a unit")
            OnScreen.tap(findViewById(R.id.done_button), "done")
        }
        page(ItemFieldsPriceFragment::class.java).apply {
            OnScreen.shown(findViewById<EditText>(R.id.price_edit_text), "the price field").apply { requestFocus(); setText("1500"); clearFocus() }
            OnScreen.tap(findViewById(R.id.done_button), "done")
        }

        PickingTestApp.await { backend.received("POST", "/shopper_api/v100/shopper/orders/${PickingTestApp.ORDER_UUID}/products").isNotEmpty() }
        val sent = backend.received("POST", "/shopper_api/v100/shopper/orders/${PickingTestApp.ORDER_UUID}/products")[0].json().asJsonObject
        assertEquals("Oat drink", sent.get("name").asString)
        assertEquals(CODE, sent.get("barcode").asString)
    }

    @Test
    fun aProductWithoutNameIsNotAdded() {
        val activity = open()
        // The restriction's choices show only once the switch says the product has one.
        PickingTestApp.await { activity.findViewById<View>(R.id.cv_sale_restriction).isShown }
        assertFalse(activity.findViewById<View>(R.id.acs_sales_restriction).isShown)
        OnScreen.tap(activity, R.id.sc_has_restriction)
        assertEquals(listOf("Alcohol"), OnScreen.shownTexts(OnScreen.shown<View>(activity, R.id.acs_sales_restriction)))
        OnScreen.tap(activity, R.id.button_add_product)

        assertEquals(activity.getString(R.string.NO_NAME_ERROR), activity.findViewById<EditText>(R.id.name_edit_text).error)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    private companion object {
        /** A valid EAN-13 that no product of the order or the branch has. */
        const val CODE = "7802900004569"
    }
}
