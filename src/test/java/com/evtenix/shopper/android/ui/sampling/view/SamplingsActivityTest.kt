package com.evtenix.shopper.android.ui.sampling.view

import android.os.AsyncTask
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.ShopperBackend
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.orders.OrdersSession
import com.evtenix.shopper.android.ui.orders.OrdersSession.awaitUntil
import com.evtenix.shopper.android.ui.orders.delivery.DeliverySession
import com.evtenix.shopper.android.ui.orders.delivery.DeliverySession.order
import com.evtenix.shopper.android.ui.orders.delivery.FinishDeliveringOrderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CountDownLatch

/** At the customer the driver records the customer's answer on each sample, then finishes the trip. */
@RunWith(RobolectricTestRunner::class)
class SamplingsActivityTest {

    private lateinit var backend: ShopperBackend
    private lateinit var samplings: SamplingsActivity
    private lateinit var sample: RecyclerView.ViewHolder

    @Before
    fun openTheSamples() {
        backend = DeliverySession.start(order("6401", "DELIVERY_ON_DESTINATION", extra = """, "samplings": [{
            "item": {"id": "s1", "title": "Greek yogurt", "quantity": 1}, "shopper_stock_units": 3,
            "reject_reasons": [{"reason": "r1", "reason_text": "Customer declined"}]}]"""))
        val finishIntent = DeliverySession.openFirstOrderOfThePool()
        val finish = Robolectric.buildActivity(FinishDeliveringOrderActivity::class.java, finishIntent).setup().get()
        awaitUntil { finish.findViewById<View>(R.id.relativeLayout_continue).isShown }
        OnScreen.tap(finish, R.id.relativeLayout_continue)
        samplings = OrdersSession.next(finish, SamplingsActivity::class.java)
        val list = samplings.findViewById<RecyclerView>(R.id.recyclerView)
        awaitUntil { list.findViewHolderForAdapterPosition(0) != null }
        sample = list.findViewHolderForAdapterPosition(0)!!
    }

    @After
    fun stop() = backend.stop()

    /**
     * The row stores the answer on the sample in the background (an AsyncTask), and finishing reads the
     * stored samples: the driver's next tap comes long after that write, so the test waits for it too.
     */
    private fun finishTheTrip(): com.google.gson.JsonObject {
        val stored = CountDownLatch(1)
        AsyncTask.SERIAL_EXECUTOR.execute { stored.countDown() }
        awaitUntil { stored.count == 0L }
        OnScreen.tap(samplings, R.id.footer_layout)
        OnScreen.tap(samplings, R.id.finish_the_trip_button)
        awaitUntil { samplings.isFinishing }
        return backend.store().find("orders", "uuid", "uuid-6401")
    }

    @Test
    fun aConfirmedSampleIsSentWithTheDelivery() {
        assertEquals("Greek yogurt", OnScreen.text(sample.itemView.findViewById(R.id.textView_samplingTitle)))
        OnScreen.tap(sample.itemView.findViewById(R.id.linearLayout_samplingsOk), "accept")
        OnScreen.shown(sample.itemView.findViewById<View>(R.id.textView_samplingOkConfirmation), "accepted")
        OnScreen.snap(samplings, "delivery-samples")

        val order = finishTheTrip()
        assertEquals("DELIVERED", order["delivery_status"].asString)
        assertTrue(order["sampling_answers"].asJsonArray[0].asJsonObject["confirmed"].asBoolean)
    }

    @Test
    fun aRejectedSampleCarriesTheChosenReason() {
        OnScreen.tap(sample.itemView.findViewById(R.id.linearLayout_samplingsCancel), "decline")
        val dialog = awaitDialog()
        OnScreen.tap(dialog.findViewById<View>(100), "the reason")
        OnScreen.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE), "OK")

        val answer = finishTheTrip()["sampling_answers"].asJsonArray[0].asJsonObject
        assertEquals(false, answer["confirmed"].asBoolean)
        assertEquals("r1", answer["reason"].asString)
    }

    @Test
    fun goingOnWithAnUnansweredSampleIsRefused() {
        OnScreen.tap(samplings, R.id.fab)

        val dialog = awaitDialog()
        assertEquals(samplings.getString(R.string.MUST_SELECT_AN_ACTION_ALERT_TITLE),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals(0, backend.received("POST", "/shopper_api/v100/shopper/orders/uuid-6401/delivery").size)
    }

    private fun awaitDialog(): AlertDialog {
        var dialog: AlertDialog? = null
        awaitUntil { dialog = ShadowDialog.getLatestDialog() as AlertDialog?; dialog != null }
        return dialog!!
    }
}
