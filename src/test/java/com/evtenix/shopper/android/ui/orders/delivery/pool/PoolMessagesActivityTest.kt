package com.evtenix.shopper.android.ui.orders.delivery.pool

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.TasksAreaApp
import com.evtenix.shopper.android.ui.chat.ChatActivity
import com.evtenix.shopper.android.ui.communication.CommunicationSession
import com.evtenix.shopper.android.utils.FirebaseUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The driver of a pool opens its chat rooms: one per order, with the shop manager and the order's picker. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PoolMessagesActivityTest {

    // An order like the session's (its own id: the app's database outlives a test), picked by Pedro and
    // now delivered by shopper 7 in pool "pool-1".
    private val backend = CommunicationSession.start(CommunicationSession.seed(status = "FOUND", order = """,
        "id": "6101", "uuid": "$UUID", "type": "DELIVERY", "picking_status": "PICKING_FINISHED", "delivery_status": "DELIVERY_ASSIGNED",
        "chat_url": "https://rtdb.example/chats/6101",
        "picker": {"id": 8, "first_name": "Pedro", "last_name": "Soto"}, "driver": {"id": 7, "first_name": "Ana", "last_name": "Torres"},
        "pool": {"id": "pool-1", "pooling_sequence": 1, "rejectable": true}, "products": []"""), id = "6101", uuid = UUID)

    @After
    fun stop() = backend.stop()

    @Test
    fun eachOrderOfThePoolHasItsRoomsAndTheirChatsOpen() {
        val activity = Robolectric.buildActivity(PoolMessagesActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PoolMessagesActivity::class.java)
                .putExtra("pool_delivery_key", "pool-1").putExtra(PoolMessagesActivity.VIEW_TYPE, PoolMessagesActivity.DELIVERING_VIEW_TYPE))
            .setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView_messages)
        TasksAreaApp.await("the pool's rooms") { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Pedro Soto", OnScreen.text(row.findViewById(R.id.text_author_shopper)))
        assertEquals(activity.getString(R.string.SOM), OnScreen.text(row.findViewById(R.id.text_author_som)))
        OnScreen.snap(activity, "delivery-pool-messages")

        TasksAreaApp.await("signed in to the chat") { FirebaseUtils.getInstance().isLoggedIn }
        OnScreen.tap(row.findViewById(R.id.layout_pool_message_shopper), "the picker's room")
        assertEquals(ChatActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        OnScreen.tap(activity, R.id.image_back)
        assertTrue(activity.isFinishing)
    }

    private companion object {
        const val UUID = "0f1e2d3c-0001-4000-8000-000000006101"
    }
}
