package com.evtenix.shopper.android.ui.orders.delivery

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.ShopperBackend
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.orders.OrdersSession.awaitUntil
import com.evtenix.shopper.android.ui.orders.delivery.DeliverySession.order
import com.evtenix.shopper.android.ui.orders.delivery.bags.ConfirmBagsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** F3: with the bags handed over and confirmed, the driver starts the delivery. */
@RunWith(RobolectricTestRunner::class)
class StartDeliveryActivityTest {

    private lateinit var backend: ShopperBackend
    private lateinit var activity: StartDeliveryActivity

    @Before
    fun signIn() {
        backend = DeliverySession.start(order("6201", "DELIVERY_WAITING_HANDOFF"))
        activity = Robolectric.buildActivity(StartDeliveryActivity::class.java,
            Intent().putExtra("order_id", "6201")).setup().get()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun confirmingTheBagsLetsTheDeliveryStart() {
        activity.findViewById<View>(R.id.button_confirm_bags).performClick()
        val confirmBags = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ConfirmBagsActivity::class.java.name, confirmBags.intent.component!!.className)
        shadowOf(activity).receiveResult(confirmBags.intent, Activity.RESULT_OK, null)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.text_number_of_bags_confirmed).visibility)

        activity.findViewById<View>(R.id.start_button).performClick()
        awaitUntil { activity.isFinishing }

        assertEquals("DELIVERY_READY_TO_GO", backend.store().find("orders", "uuid", "uuid-6201")["delivery_status"].asString)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun withoutConfirmedBagsTheDeliveryDoesNotStart() {
        activity.findViewById<View>(R.id.start_button).performClick()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.NOT_CONFIRMED_NUMBER_OF_BAGS_ALERT_TITLE),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals(0, backend.received("POST", "/shopper_api/v100/shopper/orders/uuid-6201/delivery_ready_to_go").size)
    }
}
