/*
 * A base activity for shopper screens built on NotificableActivity. It sets up the toolbar, gives
 * a throttled sound-and-vibration alert, shows UserError values through GenericUserErrorPresenter,
 * and keeps a private loading flag that hideUI and showUI switch.
 */
package com.evtenix.shopper.android.ui

import android.content.Context
import android.os.Handler
import android.os.Vibrator
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.notification.views.NotificableActivity
import com.evtenix.shopper.android.ui.error.GenericUserErrorPresenter
import com.evtenix.shopper.android.utils.AudioPlayer

open class BaseShopperActivity : NotificableActivity() {
    protected var toolBar: androidx.appcompat.widget.Toolbar? = null

    private var isLoading = false
    private var isVibrating = false

    /**
     * Unlike the pool-deliveries version, this one sets no menu resource. toolBar is nullable and
     * the title is set through a safe call.
     */
    protected fun setUpToolbarAndTitleAndHome(title: String) {
        toolBar = findViewById(R.id.toolbar_actionbar)
        setSupportActionBar(toolBar)
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }
        toolBar?.title = title
    }

    /**
     * Throttled by isVibrating: only the first call in each NOTIFY_NEW_MESSAGE_DELAY_MS window
     * plays the sound and vibrates for 120 ms.
     */
    protected open fun notifyNewMessages() {
        if (!isVibrating) {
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
            v.vibrate(120)
        }
    }

    /**
     * A new presenter is created for each error, and this activity is passed as its context.
     */
    open fun showError(userError: UserError) {
        GenericUserErrorPresenter()
            .present(this, userError)
    }

    open fun hideUI() {
        isLoading = true
    }

    open fun showUI() {
        isLoading = false
    }

    /**
     * Stricter than OrdersBaseActivity.isAlive, which checks only isFinishing. This returns false
     * once the activity is destroyed as well.
     */
    protected open fun isAlive(): Boolean {
        return !isDestroyed && !isFinishing
    }
}
