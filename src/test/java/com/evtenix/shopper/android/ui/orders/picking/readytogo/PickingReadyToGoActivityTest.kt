package com.evtenix.shopper.android.ui.orders.picking.readytogo

import android.app.NotificationManager
import android.os.Looper
import android.widget.TextView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.fragments.PickingReadyToGoFragment
import com.evtenix.shopper.android.notification.MimerixFirebaseMessagingService
import com.evtenix.shopper.android.picking.accept.AcceptPickingOrderActivity
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.orders.background.view.BackgroundActivity
import com.evtenix.shopper.android.ui.orders.delivery.ReadyMap
import com.evtenix.shopper.android.ui.orders.OrdersSession
import com.evtenix.shopper.android.ui.orders.start.StartOrderActivity
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PickingReadyToGoActivityTest {

    private val backend = OrdersSession.start()

    @After
    fun stopBackend() = backend.stop()

    /** At the store the shopper says "ready"; the order moves on and the start screen opens. */
    @Test
    fun sayingReadyAtTheStoreLeadsToStartingTheOrder() {
        OrdersSession.startLocationService()
        val activity = OrdersSession.tapHomeRow(OrdersSession.openHome(), "uuid-5002", PickingReadyToGoActivity::class.java)
        // The map service hands the screen its map; the screen then shows the store and its branch.
        activity.supportFragmentManager.fragments.filterIsInstance<PickingReadyToGoFragment>().single().onMapReady(ReadyMap.get())
        OrdersSession.awaitUntil { activity.findViewById<TextView>(R.id.text_branch_name)?.text == "FreshMart, FreshMart Centro" }
        assertEquals("FreshMart, FreshMart Centro", OnScreen.text(activity, R.id.text_branch_name))
        OnScreen.shown<TextView>(activity, R.id.use_maps_layout)
        // Over the ready button, the footer says where to go and what to tap there.
        assertEquals(activity.getString(R.string.GO_TO_BRANCH_MESSAGE), OnScreen.text(activity, R.id.footer_title))
        assertEquals(activity.getString(R.string.PICKING_READY_TO_GO_SUBTITLE), OnScreen.text(activity, R.id.footer_subtitle))
        OnScreen.snap(activity, "picking-ready-to-go")
        // The round button opens the sheet, which says the same.
        OnScreen.tap(activity, R.id.fab)
        assertEquals(activity.getString(R.string.GO_TO_BRANCH_MESSAGE), OnScreen.text(activity, R.id.bottom_sheet_title))

        OnScreen.tap(activity, R.id.ready_button)
        OrdersSession.fixAt(-33.4379, -70.6505)
        OrdersSession.awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(1, backend.received("POST", "/shopper_api/v100/shopper/orders/uuid-5002/picking_ready_to_go").size)
        assertEquals("PICKING_READY_TO_GO", backend.store().find("orders", "id", "5002").get("picking_status").asString)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(StartOrderActivity::class.java.name, next.component!!.className)
        assertEquals("5002", next.getStringExtra("order_id"))
    }

    /**
     * While the app waits in the background, the order goes to another shopper and a new one is
     * offered; the shopper opens the offer from its notification (the app's orders are fetched
     * again, without the old one) and comes back: this screen shows again.
     */
    @Test
    fun theScreenShowsAgainAfterItsOrderLeftTheShopper() {
        val home = OrdersSession.openHome()
        OnScreen.tap(OrdersSession.homeRows(home).first { OnScreen.text(it.findViewById(R.id.textView_orderCount)) == "uuid-5002" }, "the row of uuid-5002")
        OrdersSession.awaitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(PickingReadyToGoActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        screen.pause().stop()
        val old = backend.store().find("orders", "id", "5002")
        val offered = JsonParser.parseString(old.toString()).asJsonObject.apply {
            addProperty("id", "5005"); addProperty("uuid", "uuid-5005"); addProperty("picking_status", "PICKING_ASSIGNED")
        }
        backend.store().set("orders", old, "picker", null)
        backend.store().add("orders", offered)
        Robolectric.buildService(MimerixFirebaseMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("shopper-101@fcm.example").setData(mapOf("type" to "shopper-order-assigned", "title" to "New order",
                "message" to "FreshMart Centro, 1 product", "params" to """{"order_uuid": "uuid-5005", "order_id": "5005",
                "order_type": "PICKING", "latitude": "-33.4378", "longitude": "-70.6504"}""")).build())
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().actions[0].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val background = Robolectric.buildActivity(BackgroundActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        OrdersSession.awaitUntil { shadowOf(background).peekNextStartedActivity() != null }
        val offer = Robolectric.buildActivity(AcceptPickingOrderActivity::class.java, shadowOf(background).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // Back from the offer, to this screen.
        offer.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(offer.get().isFinishing)
        offer.pause().stop().destroy()
        screen.restart().resume()

        assertEquals(screen.get().getString(R.string.READY_AT_STORE), OnScreen.text(screen.get(), R.id.ready_button))
    }
}
