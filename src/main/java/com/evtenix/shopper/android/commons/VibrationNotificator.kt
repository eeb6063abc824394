/*
 * Plays the default sound and vibrates briefly for a new message, throttled by the isVibrating
 * flag. Calls made within NOTIFY_NEW_MESSAGE_DELAY_MS of an accepted one do nothing.
 */
package com.evtenix.shopper.android.commons

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Vibrator
import com.evtenix.shopper.android.ui.NOTIFY_NEW_MESSAGE_DELAY_MS
import com.evtenix.shopper.android.utils.AudioPlayer

class VibrationNotificator(private val activity: Activity) {

    private var isVibrating: Boolean = false

    fun executeNotification() {
        if (!isVibrating) {
            isVibrating = true
            // Allow the next notification once the delay has passed
            val handler = Handler()
            handler.postDelayed({ isVibrating = false }, NOTIFY_NEW_MESSAGE_DELAY_MS)
            AudioPlayer.getInstance().playDefaultSound(activity.applicationContext)
            val vibrationManager = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // The vibration lasts 120 milliseconds.
            vibrationManager.vibrate(120)
        }
    }
}
