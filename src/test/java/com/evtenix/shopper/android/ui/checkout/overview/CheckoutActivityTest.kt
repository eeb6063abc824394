package com.evtenix.shopper.android.ui.checkout.overview

import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import backend.ShopperBackend
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.sql.Order
import com.evtenix.shopper.commons.ApiToken
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * E1: the shopper done shopping opens the checkout of the order and sees how to pay and the steps
 * the server set out; the step with a payment code shows that code as a barcode.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutActivityTest {

    private val seed = """{
      "shoppers": [{"id": 7, "username": "ana@example.com", "full_name": "Ana Torres", "available": true, "cards": []}],
      "orders": [{"id": "6001", "uuid": "0f1e2d3c-0001-4000-8000-000000006001", "type": "PICKING",
        "picking_status": "PICKING_CHECKOUT", "delivery_status": "DELIVERY_PENDING", "order_kind": "SCHEDULED",
        "promised_delivery_time": "2030-05-04T18:00:00Z", "customer": {"first_name": "Carla", "last_name": "Diaz"},
        "address": {"formatted": "Main St 1", "components": {"lat": -33.42, "lng": -70.61}},
        "store_branch": {"id": 11, "store_name": "FreshMart", "branch_name": "FreshMart Centro", "address": "Centre 8",
          "lat": -33.43, "lng": -70.65, "is_current": true},
        "picker": {"id": 7, "first_name": "Ana", "last_name": "Torres"}, "products": [],
        "checkout": {"payment_method": "CODE", "type": "CLASSIC", "information": {
          "label": "Pay at the till with the order's code", "iconset": {},
          "steps_info": [{"text": "Tell the cashier it is a company order"},
                         {"text": "Show the payment code", "scan_data": {"barcode_type": "EAN13", "barcode_value": "7801234567894"}}]}}}]}"""

    private val backend: ShopperBackend = ShopperBackend.start(seed)

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun theShopperSeesTheCheckoutStepsAndThePaymentCode() {
        RuntimeEnvironment.getApplication()
        Injection.getDomainModuleInjector().saveHostUseCase.execute(backend.url())
        Injection.provideRestServiceManager().setHost(backend.url())
        Injection.provideApiTokenManager().setApiToken(Gson().fromJson(backend.issueToken(7), ApiToken::class.java))
        // The order as the app keeps it once accepted: its row in the orders table.
        Injection.getContentResolverWrapper().insert(Order.CONTENT_URI, ContentValues().apply {
            put(Order.ID, "6001"); put(Order.UUID, "0f1e2d3c-0001-4000-8000-000000006001"); put(Order.TYPE, "PICKING")
            put(Order.PICKING_STATUS, "PICKING_CHECKOUT")
        })

        val activity = Robolectric.buildActivity(CheckoutActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CheckoutActivity::class.java).putExtra("order_id", "6001")).setup().get()
        await { activity.binding.titleTextView.isShown && activity.binding.stepsRecyclerView.childCount == 2 }

        assertEquals("Pay at the till with the order's code", activity.binding.titleTextView.text.toString())
        val steps = activity.binding.stepsRecyclerView
        assertEquals(listOf("Tell the cashier it is a company order", "Show the payment code"),
            (0 until 2).map { steps.getChildAt(it).findViewById<TextView>(R.id.instructionTextView).text.toString() })
        assertEquals(View.GONE, steps.getChildAt(0).findViewById<View>(R.id.tv_show_scan_data).visibility)

        steps.getChildAt(1).findViewById<View>(R.id.tv_show_scan_data).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val code = ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.iv_barcode_image)
        assertEquals(View.VISIBLE, code.visibility)
        assertNotNull(code.drawable)
        assertEquals(1, backend.received("GET", "/shopper_api/v100/shopper/orders/0f1e2d3c-0001-4000-8000-000000006001/checkout_definition").size)
    }

    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
