package com.evtenix.shopper.android.ui.checkout.receiptfields

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.network.responses.Descriptor
import com.evtenix.shopper.android.network.responses.ReceiptField
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.checkout.CheckoutSession
import com.evtenix.shopper.android.ui.checkout.CheckoutSession.ORDER_ID
import com.evtenix.shopper.android.ui.checkout.FillAmountActivity
import com.evtenix.shopper.android.ui.checkout.paymentmethod.view.PaymentMethodActivity
import com.evtenix.shopper.android.ui.checkout.scanreceipt.scanner.ParentReceiptScannerActivity
import com.evtenix.shopper.android.ui.orders.OrdersSession
import com.belritra.datacapture.barcode.data.Barcode
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.source.Camera
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The shopper types the receipt's total on the keypad and goes on to choose the card. */
@RunWith(RobolectricTestRunner::class)
class ReceiptFieldsActivityTest {

    private val backend = CheckoutSession.start()

    @After
    fun stopBackend() = backend.stop()

    private fun openReceiptFields(): ReceiptFieldsActivity {
        CheckoutSession.storeOrder()
        val intent = Intent(RuntimeEnvironment.getApplication(), ReceiptFieldsActivity::class.java)
            .putExtra("order_id", ORDER_ID).putExtra("order_total", 2180.0).putExtra("order_currency_code", "CLP")
            .putExtra("receipt_filepath", "/data/receipt.jpg")
        return Robolectric.buildActivity(ReceiptFieldsActivity::class.java, intent).setup().get()
    }

    /** Taps the total's row and types [amount] on the keypad of the screen that opens. */
    private fun typeTotal(activity: ReceiptFieldsActivity, amount: String) {
        val label = activity.findViewById<TextView>(R.id.textView_receiptLabel)
        assertEquals("Receipt total", OnScreen.text(label))
        OnScreen.tap(label.parent as View, "the total's row")

        val fill = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FillAmountActivity::class.java.name, fill.intent.component!!.className)
        val keypad = Robolectric.buildActivity(FillAmountActivity::class.java, fill.intent).setup().get()
        keypad.findViewById<TextView>(R.id.total_receipt_keypad_edit_text).text = amount
        keypad.onOptionsItemSelected(RoboMenuItem(R.id.menu_done))
        assertEquals(Activity.RESULT_OK, shadowOf(keypad).resultCode)
        shadowOf(activity).receiveResult(fill.intent, Activity.RESULT_OK, shadowOf(keypad).resultIntent)
    }

    @Test
    fun theTotalTypedOnTheKeypadGoesOnToThePaymentStep() {
        val activity = openReceiptFields()
        typeTotal(activity, "2180")
        OnScreen.snap(activity, "receipt-fields")

        OnScreen.tap(activity, R.id.steps_bar_view)
        val payment = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentMethodActivity::class.java.name, payment.component!!.className)
        assertEquals(2180.0, payment.getDoubleExtra("barcode_total_value_inputted", 0.0), 0.001)
        assertEquals("/data/receipt.jpg", payment.getStringExtra("receipt_filepath"))
    }

    /** With the order's alternative scanner on, the scan button opens its camera and the code read returns as the total. */
    @Test
    fun theAlternativeScannerShowsItsCameraAndReturnsTheCodeRead() {
        backend.store().find("orders", "id", ORDER_ID).apply {
            getAsJsonObject("total_field").add("scan_source", JsonParser.parseString("""{"type": "CODE128"}"""))
            add("feature_flags", JsonParser.parseString("""{"picker_with_belritra": true}"""))
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = openReceiptFields()
        OnScreen.tap(activity, R.id.button_scan)
        val scanner = OrdersSession.next(activity, ParentReceiptScannerActivity::class.java)
        OnScreen.shown<View>(scanner, R.id.belritra_scanner_container)
        assertEquals(listOf(scanner.getString(R.string.SCAN_CODE)), OnScreen.shownTexts(OnScreen.shown<View>(scanner, R.id.linearLayout_scanner_instructions)))
        OnScreen.snap(scanner, "receipt-scanner")

        Camera.getDefaultCamera().deliverFrame(FrameData(listOf(Barcode(Symbology.CODE128, "2180"))))
        CheckoutSession.awaitUntil { scanner.isFinishing }
        assertEquals("2180", shadowOf(scanner).resultIntent.getStringExtra("barcode_total_value_inputted"))
    }

    @Test
    fun aTotalFarFromTheOrdersAsksToConfirmIt() {
        val activity = openReceiptFields()
        typeTotal(activity, "3000")

        activity.findViewById<View>(R.id.steps_bar_view).performClick()
        assertEquals(activity.getString(R.string.PRICE_DIFFERENCE_ALERT_MESSAGE),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // The last screen opened is still the keypad: the payment step waits for the confirmation.
        assertEquals(FillAmountActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun goingOnWithoutTheTotalAsksToCompleteTheFields() {
        val activity = openReceiptFields()
        activity.findViewById<View>(R.id.steps_bar_view).performClick()

        assertEquals(activity.getString(R.string.COMPLETE_FIELDS), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** The fill screen for [field], as the receipt's fields screen launches it. */
    private fun openFill(field: ReceiptField): FillAmountActivity {
        CheckoutSession.storeOrder()
        val intent = Intent(RuntimeEnvironment.getApplication(), FillAmountActivity::class.java)
            .putExtra("receipt_field", Parcels.wrap(field)).putExtra("order_total", 2180.0).putExtra("total_already_paid", 0.0)
            .putExtra("order_currency_code", "CLP").putExtra("order_id", ORDER_ID)
        return Robolectric.buildActivity(FillAmountActivity::class.java, intent).setup().get()
    }

    @Test
    fun aChoiceWithAWordForLabelIsReturnedAsIs() {
        val fill = openFill(ReceiptField().apply {
            name = "kind"; label = "Receipt kind"
            descriptor = Descriptor().apply { type = Descriptor.DescriptorType.TEXT; choices = listOf("Invoice", "Ticket") }
        })
        OnScreen.tap(fill.window.decorView.touchables.filterIsInstance<RadioButton>().single { it.text.toString() == "Ticket" }, "Ticket")
        fill.onOptionsItemSelected(RoboMenuItem(R.id.menu_done))

        assertEquals(Activity.RESULT_OK, shadowOf(fill).resultCode)
        assertEquals("Ticket", shadowOf(fill).resultIntent.getStringExtra("input"))
    }

    @Test
    fun aNumberTypedInAFieldWithoutCurrencyIsReturned() {
        val fill = openFill(ReceiptField().apply {
            name = "items"; label = "Items on the receipt"
            descriptor = Descriptor().apply { type = Descriptor.DescriptorType.NUMERIC }
        })
        fill.findViewById<TextView>(R.id.total_receipt_edit_text).text = "12"
        fill.onOptionsItemSelected(RoboMenuItem(R.id.menu_done))

        assertEquals(Activity.RESULT_OK, shadowOf(fill).resultCode)
        assertEquals("12.0", shadowOf(fill).resultIntent.getStringExtra("input"))
    }
}
