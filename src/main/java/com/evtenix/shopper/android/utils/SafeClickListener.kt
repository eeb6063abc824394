/*
 * Wraps a click handler so that clicks arriving sooner than interval milliseconds after the last
 * accepted click are ignored.
 */
package com.evtenix.shopper.android.utils

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var interval: Int,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {

    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        // Timed from the last accepted click, so ignored clicks never extend the wait.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < interval) return
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }

    companion object {
        const val ONE_SECOND_CLICK_INTERVAL = 1_000
    }
}
