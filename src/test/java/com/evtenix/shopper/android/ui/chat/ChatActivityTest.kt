package com.evtenix.shopper.android.ui.chat

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.ShopperBackend
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.asynctasks.OrdersInsertUpdateTask
import com.evtenix.shopper.android.entity.chat.ChatMessage
import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.orders.OrdersSession
import com.evtenix.shopper.android.utils.FirebaseUtils
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The order chat with the store manager (ui.chat.ChatActivity on the Firebase stand-ins): the chat signs
 * in to Firebase with the token the server issues, and a typed message is pushed to the order's room.
 */
@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: ShopperBackend

    @Before
    fun storeTheOrder() {
        // A device has the Firebase project from the app's build values; here a local one.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1000000000:android:0123456789abcdef")
                .setApiKey("AIzaSyA-0123456789abcdefghijklmnopqrstu").setProjectId("shopper-local").build())
        }
        backend = OrdersSession.start(OrdersSession.SEED.replace("https://rtdb.example/chats/5001", "$DATABASE/orders/uuid-5001/chatrooms")
            .replace(""""database_url": "https://rtdb.example"""", """"database_url": "$DATABASE""""))
        // The orders screen keeps the server's order (with its chat capabilities and summary) on the device.
        val order = backend.store().find("orders", "id", "5001").apply {
            add("som_chat_capabilities", Gson().fromJson("""{"available": true, "topics": []}""", JsonObject::class.java))
            add("summary", Gson().fromJson("""{"unique_items": 1, "total_items": 2,
                "total_ticket_amount": {"amount": 2180, "currency": "CLP"}}""", JsonObject::class.java))
        }
        var stored = false
        OrdersInsertUpdateTask { stored = true }.execute(Gson().fromJson(order, OrderResponse::class.java))
        until { stored }
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aTypedMessageIsPushedToTheOrdersRoomAndShown() {
        val intent = Intent(app, ChatActivity::class.java).putExtra("order_id", "5001")
            .putExtra(ChatActivity.CHAT_ROOM_NAME, ROOM).putExtra(ChatActivity.CHAT_CONFIG, ChatConfig())
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        until { FirebaseUtils.getInstance().isLoggedIn && activity.findViewById<View>(R.id.footer).isShown }

        // An empty field sends nothing.
        OnScreen.tap(activity, R.id.button_send)
        OnScreen.shown<EditText>(activity, R.id.editText_message).setText("On my way to the store")
        OnScreen.tap(activity, R.id.button_send)
        until { "On my way to the store" in OnScreen.shownTexts(activity.findViewById(R.id.recyclerView_messages)) }

        var messages: List<ChatMessage> = emptyList()
        FirebaseDatabase.getInstance(FirebaseApp.getInstance()).getReference("orders/uuid-5001/chatrooms/$ROOM/messages")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) { messages = snapshot.children.map { it.getValue(ChatMessage::class.java) } }
                override fun onCancelled(error: DatabaseError) {}
            })
        assertEquals(listOf("On my way to the store" to "Picker"), messages.map { it.text to it.role })
        assertEquals("", activity.findViewById<EditText>(R.id.editText_message).text.toString())
    }

    private fun until(condition: () -> Boolean) = OrdersSession.awaitUntil(condition)

    companion object {
        const val DATABASE = "https://shopper-local.firebaseio.example"
        const val ROOM = "som:101"
    }
}
