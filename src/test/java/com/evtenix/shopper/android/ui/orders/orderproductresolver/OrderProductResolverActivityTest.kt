package com.evtenix.shopper.android.ui.orders.orderproductresolver

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.TasksAreaApp
import com.evtenix.shopper.android.ui.checkout.overview.CheckoutActivity
import com.evtenix.shopper.android.ui.communication.CommunicationSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** D2: with every product resolved, the shopper calls the customer and then requests the checkout. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OrderProductResolverActivityTest {

    private val backend = CommunicationSession.start(CommunicationSession.seed(status = "FOUND", order = """,
        "checkout": {"payment_method": "CODE", "type": "CLASSIC", "information": {"label": "Pay at the till", "iconset": {}, "steps_info": []}}"""))

    @After
    fun stop() = backend.stop()

    @Test
    fun theShopperCallsTheCustomerAndRequestsTheCheckout() {
        val activity = Robolectric.buildActivity(OrderProductResolverActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), OrderProductResolverActivity::class.java)
                .putExtra("order_id", CommunicationSession.ORDER_ID)).setup().get()
        val checkout = activity.findViewById<android.view.View>(R.id.checkout_button)
        val call = activity.findViewById<android.view.View>(R.id.btn_request_call)
        val name = activity.findViewById<android.widget.TextView>(R.id.text_contact_name)
        TasksAreaApp.await("the customer, the call button and the checkout button") {
            name.text.startsWith("Carla") && checkout.isShown && call.isEnabled
        }

        CommunicationSession.tap(activity.findViewById(R.id.btn_request_call))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TasksAreaApp.await("the call request") { backend.received("POST", "/shopper_api/v100/shopper/conference").isNotEmpty() }
        val request = backend.received("POST", "/shopper_api/v100/shopper/conference").single().json().asJsonObject
        assertEquals(CommunicationSession.ORDER_UUID, request["order_uuid"].asString)
        assertEquals("picker::customer", request["call"].asString)

        activity.findViewById<android.view.View>(R.id.checkout_button).performClick()
        TasksAreaApp.await("the checkout screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(CheckoutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("PICKING_CHECKOUT", backend.store().find("orders", "id", CommunicationSession.ORDER_ID)["picking_status"].asString)
    }
}
