package com.evtenix.shopper.android.notification

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.orders.OrdersSession
import com.evtenix.shopper.android.ui.orders.background.view.BackgroundActivity
import com.google.firebase.messaging.RemoteMessage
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
class MimerixFirebaseMessagingServiceTest {

    private val backend = OrdersSession.start()

    @After
    fun stopBackend() = backend.stop()

    private fun push(data: Map<String, String>) {
        val service = Robolectric.buildService(MimerixFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("shopper-101@fcm.example").setData(data).build())
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val notifications
        get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    /** An order-assigned push shows the order with Accept and Change branch; Accept opens it. */
    @Test
    fun anAssignedOrderPushOffersToAcceptIt() {
        push(mapOf(
            "type" to "shopper-order-assigned",
            "title" to "New order",
            "message" to "FreshMart Centro, 2 products",
            "params" to """{"order_uuid": "uuid-5001", "order_id": "5001", "order_type": "PICKING", "store_name": "FreshMart",
                "branch_name": "Centro", "branch_image_url": null, "latitude": "-33.4378", "longitude": "-70.6504"}"""
        ))

        val notification = notifications.single()
        val app = RuntimeEnvironment.getApplication()
        assertEquals(listOf(app.getString(R.string.ACCEPT_ORDER_TITLE), app.getString(R.string.CHANGE_BRANCH_TITLE)),
            notification.actions.map { it.title.toString() })

        notification.actions[0].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BackgroundActivity::class.java.name, opened.component!!.className)
        assertEquals("5001", opened.getStringExtra("order_id"))
    }

    /** A generic shopping push that arrives while the app is in the background is shown once. */
    @Test
    fun aGenericPushInTheBackgroundIsShownOnce() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java)).setProcesses(emptyList())
        push(mapOf("type" to "shopping-generic", "title" to "Store closes early", "message" to "FreshMart Centro closes at 20:00"))

        assertEquals("Store closes early", notifications.single().extras.getString("android.title"))
    }

    /** A chat push from a customer with no profile picture still shows the message. */
    @Test
    fun aChatPushFromASenderWithoutAPictureIsShown() {
        OrdersSession.openHome()
        push(mapOf("sendbird" to """{"channel": {"channel_url": "order-uuid-5001-customer", "name": "uuid-5001"},
            "sender": {"name": "Carla Muñoz"}, "message": "Is there whole milk?"}"""))

        OrdersSession.awaitUntil { notifications.any { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == "Is there whole milk?" } }
    }

    /** A push without its type is not shown. */
    @Test
    fun aPushWithoutATypeIsDropped() {
        push(mapOf("title" to "New order", "message" to "FreshMart Centro"))

        assertTrue(notifications.isEmpty())
    }
}
