package com.evtenix.shopper.android.ui.orders.delivery

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.ShopperBackend
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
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

/** With the bags handed over and confirmed, the driver starts the delivery. */
@RunWith(RobolectricTestRunner::class)
class StartDeliveryActivityTest {

    private lateinit var backend: ShopperBackend
    private lateinit var activity: StartDeliveryActivity

    /** Home -> pool -> the order waiting for its hand-off. */
    @Before
    fun signIn() {
        backend = DeliverySession.start(order("6201", "DELIVERY_WAITING_HANDOFF"))
        activity = Robolectric.buildActivity(StartDeliveryActivity::class.java, DeliverySession.openFirstOrderOfThePool()).setup().get()
        awaitUntil { activity.findViewById<View>(R.id.fab).isShown }
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun confirmingTheBagsLetsTheDeliveryStart() {
        OnScreen.tap(activity, R.id.button_confirm_bags)
        val confirmBags = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ConfirmBagsActivity::class.java.name, confirmBags.intent.component!!.className)
        val bags = Robolectric.buildActivity(ConfirmBagsActivity::class.java, confirmBags.intent).setup().get()
        OnScreen.tap(bags, R.id.button_confirm_bags)
        shadowOf(activity).receiveResult(confirmBags.intent, shadowOf(bags).resultCode, null)
        assertEquals(activity.getString(R.string.DELIVERY_BAGS_CONFIRMED), OnScreen.text(activity, R.id.text_number_of_bags_confirmed))
        assertEquals("0", OnScreen.text(activity, R.id.found_products_number))
        OnScreen.snap(activity, "delivery-start")

        OnScreen.tap(activity, R.id.footerLayout)
        OnScreen.tap(activity, R.id.start_button)
        awaitUntil { activity.isFinishing }

        assertEquals("DELIVERY_READY_TO_GO", backend.store().find("orders", "uuid", "uuid-6201")["delivery_status"].asString)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun withoutConfirmedBagsTheDeliveryDoesNotStart() {
        OnScreen.tap(activity, R.id.fab)
        OnScreen.tap(activity, R.id.start_button)

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.NOT_CONFIRMED_NUMBER_OF_BAGS_ALERT_TITLE),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals(0, backend.received("POST", "/shopper_api/v100/shopper/orders/uuid-6201/delivery_ready_to_go").size)
    }
}
