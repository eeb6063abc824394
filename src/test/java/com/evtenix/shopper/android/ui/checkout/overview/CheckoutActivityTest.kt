package com.evtenix.shopper.android.ui.checkout.overview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.communication.CommunicationSession
import com.evtenix.shopper.android.ui.checkout.CheckoutSession
import com.evtenix.shopper.android.ui.checkout.CheckoutSession.ORDER_ID
import com.evtenix.shopper.android.ui.checkout.CheckoutSession.ORDER_UUID
import com.evtenix.shopper.android.ui.checkout.CheckoutSession.awaitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The shopper done shopping opens the checkout of the order and sees how to pay and the steps
 * the server set out; the step with a payment code shows that code as a barcode.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutActivityTest {

    private val backend = CheckoutSession.start()

    @After
    fun stopBackend() = backend.stop()

    /** The checkout of the order, opened from its row on the orders home, once its steps show; the payment code's step is the second. */
    private fun openCheckout(): CheckoutActivity {
        val activity = CommunicationSession.openFromHome(CheckoutActivity::class.java)
        awaitUntil { activity.binding.titleTextView.isShown && activity.binding.stepsRecyclerView.childCount == 2 }
        return activity
    }

    private fun showPaymentCode(activity: CheckoutActivity): View {
        OnScreen.tap(activity.binding.stepsRecyclerView.getChildAt(1).findViewById(R.id.tv_show_scan_data), "Show code")
        awaitUntil { ShadowDialog.getLatestDialog() != null }
        return ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.content)
    }

    @Test
    fun theShopperSeesTheCheckoutStepsAndThePaymentCode() {
        val activity = openCheckout()

        assertEquals("Pay at the till with the order's code", OnScreen.text(activity.binding.titleTextView))
        OnScreen.snap(activity, "checkout")
        val steps = activity.binding.stepsRecyclerView
        assertEquals(listOf("Tell the cashier it is a company order", "Show the payment code"),
            (0 until 2).map { steps.getChildAt(it).findViewById<TextView>(R.id.instructionTextView).text.toString() })
        assertEquals(View.GONE, steps.getChildAt(0).findViewById<View>(R.id.tv_show_scan_data).visibility)

        val code = showPaymentCode(activity).findViewById<ImageView>(R.id.iv_barcode_image)
        assertEquals(View.VISIBLE, code.visibility)
        assertNotNull(code.drawable)
        assertEquals(1, backend.received("GET", "/shopper_api/v100/shopper/orders/$ORDER_UUID/checkout_definition").size)
    }

    @Test
    fun aPaymentCodeThatDoesNotFitItsFormatShowsAnErrorInsteadOfTheBarcode() {
        val scanData = backend.store().find("orders", "id", ORDER_ID).getAsJsonObject("checkout").getAsJsonObject("information")
            .getAsJsonArray("steps_info")[1].asJsonObject.getAsJsonObject("scan_data")
        scanData.addProperty("barcode_value", "78012")
        val sheet = showPaymentCode(openCheckout())

        assertEquals(View.GONE, sheet.findViewById<View>(R.id.iv_barcode_image).visibility)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.CHECKOUT_STEP_BARCODE_GENERATION_ERROR),
            sheet.findViewById<TextView>(R.id.tv_barcode_error).text.toString())
    }
}
