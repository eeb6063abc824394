package com.evtenix.shopper.android.utils

import android.content.Context
import android.media.MediaPlayer
import android.media.RingtoneManager
import com.evtenix.shopper.android.R

/**
 * Plays the device's notification sound once for a new message, and the app's order sound in a
 * loop for an assigned order until stopOrderAssignedSound is called.
 */
class AudioPlayer private constructor() {

    private var orderAssignedPlayer: MediaPlayer? = null

    fun playDefaultSound(context: Context) {
        RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))?.play()
    }

    /**
     * A sound still playing from an earlier order is stopped first, so only one loops.
     */
    fun playOrderAssignedSound(context: Context) {
        stopOrderAssignedSound()
        // create returns null when the sound can't be loaded; then nothing plays.
        orderAssignedPlayer = MediaPlayer.create(context, R.raw.order_notification)?.apply {
            isLooping = true
            start()
        }
    }

    fun stopOrderAssignedSound() {
        orderAssignedPlayer?.run {
            stop()
            release()
        }
        orderAssignedPlayer = null
    }

    companion object {
        private val instance = AudioPlayer()

        @JvmStatic
        fun getInstance(): AudioPlayer = instance
    }
}
