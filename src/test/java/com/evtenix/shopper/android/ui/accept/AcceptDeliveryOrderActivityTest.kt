package com.evtenix.shopper.android.ui.accept

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.injection.Repository
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.orders.OrdersSession
import com.evtenix.shopper.android.ui.orders.background.model.OrderModel
import com.evtenix.shopper.android.ui.orders.delivery.DeliverySession
import com.evtenix.shopper.android.ui.orders.delivery.ReadyMap
import com.evtenix.shopper.android.ui.orders.delivery.pool.PoolDeliveriesActivity
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AcceptDeliveryOrderActivityTest {

    private val backend = OrdersSession.start()

    @After
    fun stopBackend() = backend.stop()

    /** From the home's pool, the driver rejects the delivery order; the server takes it back. */
    @Test
    fun rejectingTheDeliveryOrderGivesItBack() {
        OrdersSession.startLocationService()
        val pool = OrdersSession.tapHomeRow(OrdersSession.openHome(), "1 orders", PoolDeliveriesActivity::class.java)
        // A device has been up for a while: the pool's double-tap guard lets the first tap through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val intent = DeliverySession.openFirstOrderOfThePool(pool)
        assertEquals(AcceptDeliveryOrderActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(AcceptDeliveryOrderActivity::class.java, intent).setup().get()
        // The map service hands the screen its map; with the location allowed, the screen shows.
        activity.onMapReady(ReadyMap.get())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.reject_button).visibility)
        OnScreen.shown<View>(activity, R.id.accept_button)
        OnScreen.snap(activity, "accept-delivery")

        OnScreen.tap(activity, R.id.reject_button)
        OnScreen.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE), "the confirmation")
        OrdersSession.awaitUntil { backend.received("POST", "/shopper_api/v100/shopper/orders/5003/reject").isNotEmpty() }

        val sent = JsonParser.parseString(backend.received("POST", "/shopper_api/v100/shopper/orders/5003/reject")[0].body).asJsonObject
        assertEquals("DELIVERY", sent.get("type").asString)
        val order = backend.store().find("orders", "id", "5003")
        assertEquals("DELIVERY_PENDING", order.get("delivery_status").asString)
        assertTrue(order.get("driver").isJsonNull)
    }

    /** The order is cancelled while the driver looks at it: the refused accept gives the screen back. */
    @Test
    fun aRefusedAcceptShowsTheOrderAgain() {
        OrdersSession.startLocationService()
        val pool = OrdersSession.tapHomeRow(OrdersSession.openHome(), "1 orders", PoolDeliveriesActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val intent = DeliverySession.openFirstOrderOfThePool(pool)
        val activity = Robolectric.buildActivity(AcceptDeliveryOrderActivity::class.java, intent).setup().get()
        activity.onMapReady(ReadyMap.get())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        backend.store().find("orders", "id", "5003").addProperty("delivery_status", "DELIVERY_CANCELED")

        OnScreen.tap(activity, R.id.accept_button)
        OrdersSession.fixAt(-33.4400, -70.6500)
        OrdersSession.awaitUntil { backend.received("POST", "/shopper_api/v100/shopper/orders/uuid-5003/delivery_accepted").isNotEmpty() }

        OrdersSession.awaitUntil { activity.findViewById<View>(R.id.accept_button).isShown }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
    }

    /** An order the device has not stored (no row in its orders table): its summary comes from the server. */
    @Test
    fun theSummaryOfAnOrderNotStoredYetComesFromTheServer() {
        var summary: OrderModel? = null
        Repository.getInstance().retrieveOrderSummaryById("5003", object : Repository.OrderSummaryResponseHandler {
            override fun handleOrderModel(orderModel: OrderModel) { summary = orderModel }
            override fun handleError(error: UserError) = throw AssertionError("no summary: ${error.message}")
        })
        OrdersSession.awaitUntil { summary != null }

        assertEquals("uuid-5003", summary!!.uuid)
        assertEquals("FreshMart Centro", summary!!.branch.branchName)
    }
}
