/*
 * Shows a ChatFragment for one chat room beneath a toolbar. The toolbar is titled with the name
 * extra when one is given. Room id, provider and name come from the saved state after recreation,
 * or from the intent extras on first launch. onSaveInstanceState writes them back under the same
 * keys. While resumed, the activity marks the chat as open on the in-app notification manager; it
 * clears that flag on pause or when the close button is tapped.
 */
package com.evtenix.shopper.android.ui.chatnew

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.evtenix.chat.ui.presentation.ChatFragment
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.injection.Injection

class NewChatActivity : AppCompatActivity() {

    private var chatRoomId: String? = null
    private var chatRoomProvider: String? = null
    private var name = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_chat)

        // On first launch the intent must carry extras. setupFragment also needs both chat_room_id
        // and chat_room_provider to be present, since it applies !! to them.
        chatRoomId = getCurrentBundle(savedInstanceState).getString("chat_room_id")
        chatRoomProvider = getCurrentBundle(savedInstanceState).getString("chat_room_provider")
        name = getCurrentBundle(savedInstanceState).getString("name", "")

        // A blank name, for example only spaces, falls back to the capitalized CHAT string. Any
        // other name is formatted into CHAT_WITH_TITLE.
        val chatTitle = getString(R.string.CHAT).capitalize()
        val title =
            if (name.isNotBlank()) {
                getString(R.string.CHAT_WITH_TITLE, name)
            } else {
                chatTitle
            }

        removeRoomNotifications(chatRoomId)

        val toolbar = findViewById<ViewGroup>(R.id.toolbar_container)

        ChatToolbarComponent(toolbar)
            .render(
                ChatToolbarComponentState(
                    toolbarTitle = title,
                    closeChatListener = {
                        Injection.provideInAppNotificationManager().setChatOpen(false)
                        finish()
                    }
                )
            )
        setupFragment()
    }

    private fun removeRoomNotifications(roomId: String?) {
        roomId?.let {
            // cancel only removes a notification that was posted under the same id, which here is
            // the String hashCode of the room id.
            val notificationId = roomId.hashCode()
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(notificationId)
        }
    }

    private fun setupFragment() {
        // After recreation the fragment manager has already restored the fragment. Skipping here
        // keeps that instance rather than replacing it with a new one.
        if (supportFragmentManager.findFragmentById(R.id.chat_container) == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.chat_container,
                    ChatFragment.newInstance(
                        chatRoomId!!,
                        "shopper_app_from_activity",
                        chatRoomProvider!!
                    )
                )
                .commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        with(outState) {
            putString("chat_room_id", chatRoomId)
            putString("chat_room_provider", chatRoomProvider)
            putString("name", name)
        }
    }

    private fun getCurrentBundle(savedInstanceState: Bundle?): Bundle {
        // Saved state takes precedence over the intent extras.
        return savedInstanceState ?: intent.extras!!
    }

    override fun onResume() {
        super.onResume()
        Injection.provideInAppNotificationManager().setChatOpen(true)
    }

    override fun onPause() {
        // Clearing the flag before super.onPause mirrors onResume, so the flag follows whether
        // this activity is in the foreground.
        Injection.provideInAppNotificationManager().setChatOpen(false)
        super.onPause()
    }
}
