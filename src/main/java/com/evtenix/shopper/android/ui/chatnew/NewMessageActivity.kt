/*
 * Shows a short-lived banner for an incoming chat message and then closes itself. onCreate loads
 * the enter and exit animations, plays the enter animation, fills the view from a ChatNewMessage
 * parcelable and schedules a finish after TIMEOUT_MILLISECONDS. Tapping the banner opens
 * NewChatActivity for that room. finish is overridden so every close, by tap or by timeout, plays
 * the exit animation before the real finish. The message is saved under "new_message", so a
 * recreated activity reads it from saved state rather than from the intent.
 */
package com.evtenix.shopper.android.ui.chatnew

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import com.evtenix.chat.core.di.SendBirdInjector
import com.evtenix.chat.ui.util.CircleTransform
import com.evtenix.chat.ui.util.TextDrawable
import com.evtenix.chat.ui.util.ViewUtils
import com.evtenix.shopper.android.R
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_chat_new.*

const val TIMEOUT_MILLISECONDS = 3000L

class NewMessageActivity : AppCompatActivity() {

    /**
     * Null until initialize runs, or when the bundle has no "new_message"; in that case no content
     * or click listener is set, but the timer still closes the banner.
     */
    private var newMessage: ChatNewMessage? = null

    /**
     * Both are loaded in onCreate before any animation starts; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inAnimation: Animation
    private lateinit var outAnimation: Animation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_chat_new)

        inAnimation = AnimationUtils.loadAnimation(this, R.anim.new_message_in_animation)
        outAnimation = AnimationUtils.loadAnimation(this, R.anim.new_message_out_animation)

        startEnterAnimation()
        initialize(savedInstanceState, intent)
        startDelayedFinish()
    }

    private fun initialize(savedInstanceState: Bundle?, intent: Intent?) {
        newMessage = getCurrentBundle(savedInstanceState, intent)
            .getParcelable("new_message")
        // A missing message leaves the layout's default content.
        newMessage?.let { newMessage ->
            setupContent(
                newMessage.senderName,
                newMessage.senderAvatarUrl,
                newMessage.previewText
            )
            setupListeners(newMessage.roomId, newMessage.senderName)
        }
    }

    private fun setupContent(
        name: String,
        avatarUrl: String?,
        message: String
    ) {
        textMessage.text = message
        textSenderName.text = name

        val placeholder = createPlaceholder(name)
        // A null or empty URL shows the initial drawable directly; otherwise Picasso shows it
        // while loading and crops the downloaded image to a circle.
        if (avatarUrl.isNullOrEmpty()) {
            imageAvatar.setImageDrawable(placeholder)
        } else {
            Picasso
                .get()
                .load(avatarUrl)
                .transform(CircleTransform())
                .placeholder(placeholder)
                .into(imageAvatar)
        }
    }

    private fun setupListeners(roomId: String, name: String) {
        // Each initialize replaces this listener, so after onNewIntent a tap opens the newest
        // message's room.
        notificationContainer.setOnClickListener {
            openChatView(this, roomId, name)
            finish()
        }
    }

    private fun openChatView(newMessageActivity: NewMessageActivity, chatRoomId: String, name: String) {
        val intent = Intent(newMessageActivity, NewChatActivity::class.java)
            .putExtra("chat_room_id", chatRoomId)
            .putExtra("chat_room_provider", SendBirdInjector.getProviderId())
            .putExtra("name", name)
        startActivity(intent)
    }

    /**
     * Only onCreate posts this, so a message delivered through onNewIntent does not restart the
     * 3000 ms countdown; the call goes to the overridden finish and animates out.
     */
    private fun startDelayedFinish() {
        Handler().postDelayed({ finish() }, TIMEOUT_MILLISECONDS)
    }

    private fun createPlaceholder(name: String): TextDrawable {
        val colorPrimary = resources.getColor(R.color.primaryColor)
        // Builds a 44 dp round badge showing the first character of name in bold on the primary
        // colour.
        return TextDrawable.builder()
            .beginConfig()
            .width(ViewUtils.dpToPx(44, resources).toInt())
            .height(ViewUtils.dpToPx(44, resources).toInt())
            .bold()
            .endConfig()
            .buildRound(name[0].toString(), colorPrimary)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Passing null makes getCurrentBundle read the new intent's extras instead of any saved
        // state.
        initialize(null, intent)
    }

    override fun onPause() {
        super.onPause()
        // Turns off the default window transition so only the view animations are seen.
        overridePendingTransition(0, 0)
    }

    override fun finish() {
        // The real finish is deferred until the exit animation ends.
        startExitAnimation(Runnable { super.finish() })
    }

    private fun startEnterAnimation() {
        notificationContainer.startAnimation(inAnimation)
    }

    private fun startExitAnimation(doOnFinished: Runnable) {
        // Only the first call starts the exit animation; later calls are ignored
        if (!outAnimation.isInitialized) {
            outAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    // If the activity is already finishing or destroyed by the time the animation
                    // ends, super.finish is not called again.
                    if (!isFinishing && !isDestroyed) {
                        doOnFinished.run()
                    }
                }

                override fun onAnimationStart(animation: Animation?) { /* no-op */ }
                override fun onAnimationRepeat(animation: Animation?) { /* no-op */ }
            })
            notificationContainer.startAnimation(outAnimation)
        }
    }

    private fun getCurrentBundle(
        savedInstanceState: Bundle?,
        intent: Intent?
    ): Bundle {
        // Saved state takes priority; without it the intent must carry extras, or the !! throws.
        return (savedInstanceState ?: intent?.extras!!)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current message, or null when none was read, so the next getCurrentBundle
        // call can restore it.
        outState.putParcelable("new_message", newMessage)
    }
}
