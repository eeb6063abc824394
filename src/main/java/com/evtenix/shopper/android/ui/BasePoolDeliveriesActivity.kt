/*
 * A base activity for pool-delivery screens that adds toolbar setup, a delayed badge update, a
 * Firebase re-login attempt and a throttled sound-and-vibration alert to OrdersBaseActivity.
 * setUpToolbarAndTitleAndHome stores the menu resource that onCreateOptionsMenu inflates later, so
 * it has to run before the options menu is built, or no menu is inflated. Subclasses assign
 * textBadgeIcon, and setBadgeCount has no effect while it is null. notifyNewMessages and its
 * delayed reset share the isVibrating flag.
 */
package com.evtenix.shopper.android.ui

import android.content.Context
import android.os.Handler
import android.os.Vibrator
import android.view.Menu
import android.view.View
import android.widget.TextView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.network.RestApi
import com.evtenix.shopper.android.network.responses.FirebaseToken
import com.evtenix.shopper.android.ui.orders.delivery.pool.PoolMessagesActivity
import com.evtenix.shopper.android.utils.AudioPlayer
import com.evtenix.shopper.android.utils.FirebaseUtils
import com.evtenix.shopper.android.utils.Utils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.auth.AuthResult
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

open class BasePoolDeliveriesActivity : OrdersBaseActivity() {

    /**
     * Stays null until setUpToolbarAndTitleAndHome sets it, and until then onCreateOptionsMenu
     * inflates nothing.
     */
    var menuResource: Int? = null
    var textBadgeIcon: TextView? = null
    private var isVibrating = false

    lateinit var toolBar: androidx.appcompat.widget.Toolbar

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // With no resource the method returns true without inflating, so an empty menu is shown.
        return if (menuResource == null) {
            true
        } else {
            menuInflater.inflate(menuResource!!, menu)
            super.onCreateOptionsMenu(menu)
        }
    }

    protected open fun setUpToolbarAndTitleAndHome(title: String, menuResource: Int) {
        toolBar = findViewById(R.id.toolbar_actionbar)
        setSupportActionBar(toolBar)
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }
        toolBar.title = title
        this.menuResource = menuResource
    }

    /**
     * The Handler is created with no arguments, so it posts to the calling thread's looper.
     * textBadgeIcon is read when the runnable runs, not when it is posted. Only the exact string
     * "0" hides the badge: a count of "3" shows "3" and makes the badge visible.
     */
    protected open fun setBadgeCount(count: String) {
        val handler = Handler()
        handler.postDelayed(
            object : Runnable {
                override fun run() {
                    textBadgeIcon?.let { badge ->
                        if (!count.contentEquals("0")) {
                            badge.text = count
                            badge.visibility = View.VISIBLE
                        } else {
                            badge.visibility = View.GONE
                        }
                    }
                }
            }, BADGE_COUNT_DELAY_MS
        )
    }

    /**
     * Acts only when FirebaseUtils reports it is not logged in. It fetches a token over REST and
     * then authenticates with it, and the logged-in flag ends up as the authentication result. A
     * REST failure sets the flag to false.
     */
    fun checkIfFirebaseIsLoggedAndTryToReconnect() {
        val firebaseUtils = FirebaseUtils.getInstance()
        if (!firebaseUtils.isLoggedIn()) {
            RestApi.getFirebaseToken(object : Callback<FirebaseToken> {
                override fun success(firebaseToken: FirebaseToken?, response: Response) {
                    // The "shopper_id" preference is read with 1L as its default, then turned into
                    // the string that begin receives.
                    val shopper_id = Utils.getPreferenceValue(this@BasePoolDeliveriesActivity, "shopper_id", 1L).toString()
                    FirebaseUtils.getInstance().begin(firebaseToken, shopper_id).authenticate(
                        OnCompleteListener<AuthResult> {
                            FirebaseUtils.getInstance().setLoggedIn(it.isSuccessful)
                        },
                        OnFailureListener {
                        }
                    )
                }

                override fun failure(error: RetrofitError) {
                    FirebaseUtils.getInstance().setLoggedIn(false)
                }
            })
        }
    }

    /**
     * Plays the default sound and vibrates at most once per NOTIFY_NEW_MESSAGE_DELAY_MS window.
     * Calls that arrive while isVibrating is true are dropped, not queued.
     */
    protected open fun notifyNewMessages() {
        if (!isVibrating) {
            // The flag is set before the reset is posted, so any call made before the delay runs
            // out sees true and returns.
            isVibrating = true
            val handler = Handler()
            handler.postDelayed(
                object : Runnable {
                    override fun run() {
                        isVibrating = false
                    }
                }, NOTIFY_NEW_MESSAGE_DELAY_MS
            )
            AudioPlayer.getInstance().playDefaultSound(applicationContext)
            val v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // The argument is a duration in milliseconds.
            v.vibrate(120)
        }
    }

    /**
     * Opens the pool chat screen for poolKey from this activity.
     */
    protected open fun startChatRoomForDeliveryPool(poolKey: String) {
        PoolMessagesActivity.launch(this@BasePoolDeliveriesActivity, poolKey, 2)
    }
}
