package com.evtenix.chat.ui.presentation

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import backend.ShopperBackend
import com.evtenix.chat.core.data.chat.sendbird.SendBirdManager
import com.evtenix.chat.core.di.SendBirdInjector
import com.evtenix.chat.core.domain.model.ChatAuthenticatorUser
import com.evtenix.chat.ui.R
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.chatnew.ChatNewMessage
import com.evtenix.shopper.android.ui.chatnew.NewChatActivity
import com.evtenix.shopper.android.ui.chatnew.NewMessageActivity
import com.evtenix.shopper.commons.ApiToken
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sendbird.android.GroupChannel
import com.sendbird.android.User
import com.sendbird.android.UserMessageParams
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The order's customer chat as NewChatActivity hosts it: the room comes from the backend stand-in
 * (which opens it in the chat service), the shopper types and sends, the customer answers.
 */
@RunWith(RobolectricTestRunner::class)
class ChatFragmentTest {

    private val backend = ShopperBackend.start(SEED)
    private lateinit var accessToken: String
    private lateinit var roomId: String
    private lateinit var activity: AppCompatActivity

    @Before
    fun openTheOrderChat() {
        val token = call("POST", "/oauth2/token/",
            "grant_type=password&username=ana.shopper@example.com&password=picking123")
        accessToken = token["access_token"].asString
        val room = call("GET", "/shopper_api/v100/shopper/orders/$ORDER/chatrooms/customer")
        roomId = room["room_id"].asString

        // The chat asks Firebase for the push token when it connects (a local project: no token).
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), FirebaseOptions.Builder()
                .setApplicationId("1:1000000000:android:0123456789abcdef").setApiKey("AIzaSyA-0123456789abcdefghijklmnopqrstu")
                .setProjectId("shopper-local").setGcmSenderId("1000000000").build())
        }
        // ShopperApp set the chat up; the API host setting points at the backend stand-in and the
        // login stores the session and identifies the shopper to the chat.
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
            .putString("KEY_SERVER_ENDPOINT", backend.url()).commit()
        Injection.provideRestServiceManager().setHost(backend.url())
        Injection.provideApiTokenManager().setApiToken(
            ApiToken(accessToken, token["token_type"].asString, token["refresh_token"].asString))
        SendBirdInjector.identifyUser(ChatAuthenticatorUser("shopper-101", "shopper"))

        activity = Robolectric.buildActivity(NewChatActivity::class.java, Intent(app, NewChatActivity::class.java)
            .putExtra("chat_room_id", roomId).putExtra("chat_room_provider", room["provider"].asString).putExtra("name", "Carla")).setup().get()
        idle()
    }

    @After
    fun closeTheChat() {
        backend.stop()
        SendBirdManager.destroyInstance()
    }

    @Test
    fun typedMessageIsSentToTheRoomAndShownInTheList() {
        activity.findViewById<EditText>(R.id.editText_message).setText("I'm at the store now")
        activity.findViewById<View>(R.id.button_send).performClick()
        idle()

        val lastMessage = channel().lastMessage
        assertEquals("I'm at the store now", lastMessage.message)
        assertEquals("shopper-101", lastMessage.sender.userId)
        assertTrue(shownTexts().contains("I'm at the store now"))
        OnScreen.snap(activity, "chat-message")
        assertEquals("", activity.findViewById<EditText>(R.id.editText_message).text.toString())
    }

    @Test
    fun customerAnswerIsShownWithItsSender() {
        val customer = channel().members.first { it.userId != "shopper-101" }
        val data = """{"timestamp": ${System.currentTimeMillis() / 1000.0}, "content": "Thanks!", "type": "TEXT"}"""
        channel().receiveUserMessage(User(customer.userId, customer.nickname, null, mapOf("role" to "customer")),
            UserMessageParams("Thanks!").setData(data))
        idle()

        assertTrue(shownTexts().contains("Thanks!"))
        assertTrue(shownTexts().contains("Carla Muñoz"))
        // The received row has no status line between its date and its text.
        val answer = ArrayList<View>().also { activity.findViewById<View>(R.id.chatMessages).findViewsWithText(it, "Thanks!", View.FIND_VIEWS_WITH_TEXT) }.single()
        assertFalse((answer.parent as View).findViewById<View>(R.id.textView_message_status).isShown)
        OnScreen.snap(activity, "chat-received")
    }

    @Test
    fun theCloseButtonLeavesTheChat() {
        OnScreen.snap(activity, "new-chat")
        OnScreen.tap(activity, com.evtenix.shopper.android.R.id.imageClose)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun tappingTheNewMessageBannerOpensThatRoomsChat() {
        val app = RuntimeEnvironment.getApplication()
        val banner = Robolectric.buildActivity(NewMessageActivity::class.java, Intent(app, NewMessageActivity::class.java)
            .putExtra("new_message", ChatNewMessage("Carla Muñoz", "", roomId, "Thanks!"))).setup().get()
        OnScreen.tap(banner, com.evtenix.shopper.android.R.id.notification_container)

        val chat = Robolectric.buildActivity(NewChatActivity::class.java, shadowOf(banner).nextStartedActivity).setup().get()
        idle()
        OnScreen.shown<EditText>(chat, R.id.editText_message)
    }

    @Test
    fun messagesOfARoomNotSubscribedToAnswerWithAnError() {
        var error: Throwable? = null
        SendBirdInjector.provideChatManager().fetchMessages("order-uuid-9999-customer", null, 10, { error = it }, {})
        assertNotNull(error)
    }

    private fun channel(): GroupChannel {
        var channel: GroupChannel? = null
        GroupChannel.getChannel(roomId) { found, _ -> channel = found }
        return channel!!
    }

    private fun idle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun shownTexts(): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (view is TextView && view.isShown) texts.add(view.text.toString())
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.findViewById(R.id.chatMessages))
        return texts
    }

    private fun call(method: String, path: String, form: String? = null): JsonObject {
        val connection = URL(backend.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (::accessToken.isInitialized) connection.setRequestProperty("Authorization", "Bearer $accessToken")
        if (form != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(form.toByteArray()) }
        }
        return Gson().fromJson(connection.inputStream.reader().readText(), JsonObject::class.java)
    }

    companion object {
        const val ORDER = "8f1c2a9e-0000-4000-8000-000000000001"
        val SEED = """
            {
              "accounts": [{"email": "ana.shopper@example.com", "password": "picking123", "shopper_id": 101}],
              "shoppers": [{"id": 101, "full_name": "Ana Torres", "chat_id": "shopper-101"}],
              "orders": [{"id": 5001, "uuid": "$ORDER", "type": "PICKING", "picking_status": "SHOPPING",
                          "picker": {"id": 101}, "customer": {"first_name": "Carla", "last_name": "Muñoz"}}]
            }
        """.trimIndent()
    }
}
