package com.evtenix.shopper.android.ui.calls

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import backend.ShopperBackend
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.orders.OrdersSession
import com.evtenix.shopper.android.entity.chat.OrderContact
import com.evtenix.shopper.android.ui.TasksAreaApp
import com.evtenix.shopper.android.ui.chat.ChatConfig
import com.evtenix.shopper.android.ui.checkout.CheckoutSession
import com.evtenix.shopper.android.ui.checkout.overview.CheckoutActivity
import com.evtenix.shopper.android.ui.communication.CommunicationSession
import com.evtenix.shopper.android.ui.orders.OrderSummaryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.time.Instant

/**
 * From the order summary the shopper opens the customer's contact (a customer without a picture),
 * sees the earlier call with the customer, reports it and requests a new one; before shopping starts the customer
 * may not be called.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CallsHistoryActivityTest {

    private lateinit var backend: ShopperBackend

    @After
    fun stop() = backend.stop()

    /** The customer's contact as the order summary opens it before shopping starts (its extras). */
    private fun contactBeforeShopping(): CallsHistoryActivity {
        val extras = Bundle().apply {
            putBoolean("IS_PICKING", true)
            putString("order_id", CommunicationSession.ORDER_ID)
            putString("ORDER_UUID", CommunicationSession.ORDER_UUID)
            putString("SCREEN_SOURCE", "DEFAULT")
            putString("PICKING_STATUS", "PICKING_READY_TO_GO")
            putBoolean("customer_call_available", true)
            putParcelable("ORDER_CONTACT", Parcels.wrap(OrderContact.createClientOrderContact(CommunicationSession.ORDER_UUID, "Carla Diaz", null)))
            putBoolean("CAN_PICKER_CALL_CLIENT", true)
            putBoolean("HAS_ALREADY_START_SHOPPING", false)
            putParcelable("chat_config", ChatConfig())
            putString("branch_id", "11")
        }
        return Robolectric.buildActivity(CallsHistoryActivity::class.java,
            CallsHistoryActivity.createIntent(RuntimeEnvironment.getApplication(), extras)).setup().get()
    }

    @Test
    fun theCustomersCallHistoryIsShownAndANewCallIsRequested() {
        backend = CheckoutSession.start(CheckoutSession.seed(top = """
          "calls": [{"id": "1", "uuid": "call-1", "order_uuid": "${CheckoutSession.ORDER_UUID}", "call_type": "picker::customer",
            "call_status": "completed", "call_status_human": "Call completed", "created": "${Instant.now().minusSeconds(600)}", "duration": 95},
            {"id": "2", "uuid": "call-2", "order_uuid": "${CheckoutSession.ORDER_UUID}", "call_type": "picker::cm",
            "call_status": "completed", "call_status_human": "Call completed", "created": "${Instant.now().minusSeconds(300)}", "duration": 40}],"""))
        backend.store().find("orders", "id", CheckoutSession.ORDER_ID).getAsJsonObject("customer").remove("profile_picture_url")
        // The checkout opened from the orders home, its summary from the toolbar, the customer's row there.
        val checkout = CommunicationSession.openFromHome(CheckoutActivity::class.java)
        TasksAreaApp.await("the summary button") { checkout.findViewById<View>(R.id.image_order_summary)?.isShown == true }
        CommunicationSession.tap(checkout.findViewById<View>(R.id.image_order_summary).parent as View, "the summary button")
        val summary = OrdersSession.next(checkout, OrderSummaryActivity::class.java)
        TasksAreaApp.await("the customer's row") { summary.findViewById<TextView>(R.id.text_customer_name)?.text?.isNotEmpty() == true }
        CommunicationSession.tap(summary.findViewById(R.id.layout_client_contact))
        val activity = OrdersSession.next(summary, CallsHistoryActivity::class.java)

        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_call_history)
        TasksAreaApp.await("the call history") { list.findViewHolderForAdapterPosition(0) != null }
        val header = OnScreen.shownTexts(OnScreen.shown(activity.findViewById<View>(R.id.collapsing_toolbar), "the header"))
        assertEquals(listOf("Carla", activity.getString(R.string.CUSTOMER)), header.filter { it.isNotEmpty() })
        assertEquals(1, list.adapter!!.itemCount) // the call with the shop manager is not the customer's
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Call completed", OnScreen.text(row.findViewById<TextView>(R.id.text_call_description)))
        assertEquals("10 min ago", OnScreen.text(row.findViewById<TextView>(R.id.text_call_time)))
        OnScreen.snap(activity, "contact-info")
        // The call is not rated yet: its report icon asks to report it.
        OnScreen.tap(row.findViewById(R.id.image_rate_call), "the call's report icon")
        val report = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.REPORT_CALL_ALERT_MESSAGE), report.findViewById<TextView>(android.R.id.message)!!.text.toString())
        OnScreen.tap(report.getButton(DialogInterface.BUTTON_POSITIVE), "Report")
        TasksAreaApp.await("the call rated") { backend.store().find("calls", "uuid", "call-1").has("rating") }
        assertEquals(1, backend.store().find("calls", "uuid", "call-1")["rating"].asInt)

        CommunicationSession.tap(activity.findViewById(R.id.layout_request_call))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TasksAreaApp.await("the call requested") {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString() ==
                activity.getString(R.string.CALL_REQUESTED_ALERT_MESSAGE)
        }
        val call = backend.received("POST", "/shopper_api/v100/shopper/conference").single().json().asJsonObject
        assertEquals("picker::customer", call["call"].asString)
        assertEquals(2, backend.store().where("calls", "call_type", "picker::customer").size)
    }

    @Test
    fun theCustomerCannotBeCalledBeforeShoppingStarts() {
        backend = CommunicationSession.start()
        val activity = contactBeforeShopping()
        TasksAreaApp.await("the contact") { activity.findViewById<android.view.View>(R.id.layout_request_call).isShown }
        CommunicationSession.tap(activity.findViewById(R.id.layout_request_call))
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.CANT_CALL_CUSTOMER_UNTIL_START_ORDER_ALERT_MESSAGE),
            alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(backend.received("POST", "/shopper_api/v100/shopper/conference").isEmpty())
    }
}
