package com.evtenix.shopper.android.ui.checkout.paymentmethod.view

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.network.responses.Descriptor
import com.evtenix.shopper.android.network.responses.ReceiptField
import com.evtenix.shopper.android.ui.checkout.CheckoutSession
import com.evtenix.shopper.android.ui.checkout.CheckoutSession.ORDER_ID
import com.evtenix.shopper.android.ui.checkout.CheckoutSession.ORDER_UUID
import com.evtenix.shopper.android.ui.checkout.CheckoutSession.awaitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** With the receipt's total typed, the shopper picks the card that paid and sends the receipt. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodActivityTest {

    private val backend = CheckoutSession.start()

    @After
    fun stopBackend() = backend.stop()

    private val app = RuntimeEnvironment.getApplication()
    private val personal = app.getString(R.string.PAYMENT_METHOD_PERSONAL)

    private fun cardRows(cards: RecyclerView) = cards.children

    /** The payment step as the receipt's fields screen opens it, once the cards show. */
    private fun openPaymentMethods(): Pair<PaymentMethodActivity, RecyclerView> {
        CheckoutSession.storeOrder()
        val photo = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "receipt.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3)) }
        val total = ReceiptField().apply {
            name = "total"; label = "Receipt total"; input = "2180"
            descriptor = Descriptor().apply { type = Descriptor.DescriptorType.NUMERIC }
        }
        val intent = Intent(app, PaymentMethodActivity::class.java).putExtra("order_id", ORDER_ID)
            .putExtra("receipt_fields", hashMapOf("total" to total))
            .putExtra("barcode_total_value_inputted", 2180.0).putExtra("receipt_filepath", photo.path)
        val activity = Robolectric.buildActivity(PaymentMethodActivity::class.java, intent).setup().get()
        val cards = activity.findViewById<RecyclerView>(R.id.recycler_view_card_items)
        awaitUntil { cardRows(cards).any { it.findViewById<TextView>(R.id.card_token)?.text?.toString() == personal } }
        return activity to cards
    }

    @Test
    fun theShopperPicksTheirOwnCardAndTheServerGetsTheReceipt() {
        val (activity, cards) = openPaymentMethods()
        val bar = activity.findViewById<Toolbar>(R.id.toolbar_actionbar)
        val title = bar.children.filterIsInstance<TextView>().single()
        assertEquals(app.getString(R.string.PAYMENT_METHOD), OnScreen.text(title, "the title"))
        OnScreen.tap(cardRows(cards).first { it.findViewById<TextView>(R.id.card_token)?.text?.toString() == personal }, "the card")
        OnScreen.snap(activity, "payment")
        OnScreen.tap(activity, R.id.stepsbar_Container)
        awaitUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val receipt = backend.store().where("receipts", "order_uuid", ORDER_UUID).single()
        assertEquals(2180.0, receipt["total"].asDouble, 0.001)
        assertEquals("PERSONAL", receipt["card_type"].asString)
    }

    @Test
    fun sendingWithoutChoosingTheCardIsRefused() {
        val (activity, _) = openPaymentMethods()
        activity.findViewById<android.view.View>(R.id.stepsbar_Container).performClick()

        assertEquals(app.getString(R.string.CARD_TYPE_MISSING_ALERT_MESSAGE), ShadowToast.getTextOfLatestToast())
        assertTrue(backend.received("POST", "/shopper_api/v100/shopper/orders/$ORDER_UUID/receipt").isEmpty())
    }
}
