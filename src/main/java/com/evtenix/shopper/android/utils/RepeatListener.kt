package com.evtenix.shopper.android.utils

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

/**
 * Touch listener that runs onRepeat once when the view is pressed and then again every
 * normalInterval ms after a first wait of initialInterval ms, for as long as it stays pressed.
 */
class RepeatListener(
    private val initialInterval: Int,
    private val normalInterval: Int,
    private val onRepeat: (View) -> Unit
) : View.OnTouchListener {

    private val handler = Handler(Looper.getMainLooper())
    private var touchedView: View? = null

    private val handlerRunnable: Runnable = object : Runnable {
        override fun run() {
            val view = touchedView ?: return
            // Stops repeating once the view is disabled, e.g. at the quantity limit.
            if (view.isEnabled) {
                handler.postDelayed(this, normalInterval.toLong())
                onRepeat(view)
            } else {
                stop()
            }
        }
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                handler.removeCallbacks(handlerRunnable)
                handler.postDelayed(handlerRunnable, initialInterval.toLong())
                touchedView = view
                view.isPressed = true
                onRepeat(view)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                stop()
                return true
            }
        }
        return false
    }

    private fun stop() {
        handler.removeCallbacks(handlerRunnable)
        touchedView?.isPressed = false
        touchedView = null
    }
}
