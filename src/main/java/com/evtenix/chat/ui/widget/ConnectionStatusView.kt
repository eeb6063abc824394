/*
 * Shows a connectivity banner driven by InternetConnection.Listener callbacks. Going offline sets
 * the offline color and text, and calls showFromTop if the view is not visible. Coming back online
 * does anything only while the view is visible: it switches to the online color and text, then
 * schedules hideToTop after HIDE_OFFSET_MILLIS.
 */
package com.evtenix.chat.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.evtenix.chat.core.utils.InternetConnection
import com.evtenix.chat.core.utils.hideToTop
import com.evtenix.chat.core.utils.setBackgroundColorAnimated
import com.evtenix.chat.core.utils.showFromTop
import com.evtenix.chat.ui.R

class ConnectionStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle), InternetConnection.Listener {

    /**
     * The delayed hide reads this flag, so losing the connection again within the one-second delay
     * keeps the banner up.
     */
    private var hasInternetConnection: Boolean = false

    override fun onInternetAvailable() {
        hasInternetConnection = true

        if (visibility == View.VISIBLE) {
            setBackgroundColorAnimated(getColor(R.color.colorOnline))

            text = resources.getString(R.string.RECOVERED_ONLINE_CHAT_STATUS)
            postDelayed({
                // Hide only if the connection is still available
                if (hasInternetConnection) {
                    hideToTop()
                }
            }, HIDE_OFFSET_MILLIS)
        }
    }

    override fun onInternetUnavailable() {
        hasInternetConnection = false

        // When not visible, the offline color is set without animation before showFromTop runs.
        if (visibility != View.VISIBLE) {
            setBackgroundColor(getColor(R.color.colorOffline))
            showFromTop()
        } else {
            setBackgroundColorAnimated(getColor(R.color.colorOffline))
        }

        text = resources.getString(R.string.OFFLINE_CHAT_STATUS)
    }

    fun getColor(colorId: Int): Int {
        return ContextCompat.getColor(context, colorId)
    }

    companion object {

        private const val HIDE_OFFSET_MILLIS = 1000L
    }
}
