package com.evtenix.shopper.android.ui.orders.orderproductresolver

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.picking.PickingTestApp
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.orders.OrdersSession
import com.evtenix.shopper.android.ui.TasksAreaApp
import com.evtenix.shopper.android.ui.chatnew.NewChatActivity
import com.evtenix.shopper.android.ui.checkout.overview.CheckoutActivity
import com.evtenix.shopper.android.ui.communication.CommunicationSession
import com.evtenix.shopper.android.ui.communication.OrderWaitingActivityTest
import com.evtenix.shopper.android.utils.formatCurrency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** With every product resolved (one replaced), the shopper calls the customer and then requests the checkout. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OrderProductResolverActivityTest {

    private val backend = CommunicationSession.start(CommunicationSession.seed(status = "FOUND", order = CommunicationSession.CHECKOUT +
        """, "capabilities": {"picking": {"add_products": true, "call_customer": true, "chat_enabled": true}}""",
        extra = OrderWaitingActivityTest.waitingReview(0, "FINISHED"), products = PickingTestApp.REPLACED_YOGURT))

    @After
    fun stop() = backend.stop()

    @Test
    fun theShopperCallsTheCustomerAndRequestsTheCheckout() {
        val activity = CommunicationSession.openResolverFromHome()
        val checkout = activity.findViewById<android.view.View>(R.id.footer_layout)
        val call = activity.findViewById<android.view.View>(R.id.btn_request_call)
        val name = activity.findViewById<TextView>(R.id.text_contact_name)
        TasksAreaApp.await("the customer, the call button and the checkout button") {
            name.text.startsWith("Carla") && checkout.isShown && call.isEnabled
        }
        // The customer as the app's other screens show a picking order's customer: her first name.
        assertEquals("Carla", OnScreen.text(name))
        OnScreen.snap(activity, "resolver")

        // The resolved tab lists the replaced yogurt with its picked replacement at the replacement's price.
        OnScreen.tap((activity.findViewById<ViewGroup>(R.id.product_resolver_tab_layout).getChildAt(0) as ViewGroup).getChildAt(1), "the resolved tab")
        val pager = activity.findViewById<ViewPager>(R.id.product_resolver_view_pager)
        PickingTestApp.await { pager.computeScroll(); pager.scrollX == pager.width } // the pages slide to the tab as frames are drawn
        val price = PickingTestApp.rowOf(activity, R.id.replacing_product_name, "Peach yogurt").findViewById<TextView>(R.id.replacing_product_price)
        assertEquals(formatCurrency(AmountResponse(1190.0, "CLP"), Injection.getDefaultLocale()), OnScreen.text(price, "the replacement's price"))
        OnScreen.snap(activity, "resolver-replaced")

        CommunicationSession.tap(call)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TasksAreaApp.await("the call request") { backend.received("POST", "/shopper_api/v100/shopper/conference").isNotEmpty() }
        val request = backend.received("POST", "/shopper_api/v100/shopper/conference").single().json().asJsonObject
        assertEquals(CommunicationSession.ORDER_UUID, request["order_uuid"].asString)
        assertEquals("picker::customer", request["call"].asString)

        // The chat opens titled with the customer's name as the caller card shows it.
        CommunicationSession.tap(activity.findViewById(R.id.btn_request_chat))
        TasksAreaApp.await("the chat") { shadowOf(activity).peekNextStartedActivity() != null }
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(NewChatActivity::class.java.name, chat.component!!.className)
        assertEquals("Carla", chat.getStringExtra("name"))

        CommunicationSession.requestCheckout(activity)
        OrdersSession.next(activity, CheckoutActivity::class.java)
        assertEquals("PICKING_CHECKOUT", backend.store().find("orders", "id", CommunicationSession.ORDER_ID)["picking_status"].asString)
    }
}
