package com.evtenix.shopper.android.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import com.evtenix.shopper.android.interfaces.KeyboardVisibilityListener

object KeyboardUtils {

    /**
     * Reports each change of the soft keyboard's visibility on this activity's window. The
     * keyboard counts as shown while more than 15% of the screen height is hidden below the
     * visible frame; smaller differences are system bars.
     */
    @JvmStatic
    fun addKeyboardToggleListener(activity: Activity, listener: KeyboardVisibilityListener) {
        val contentView = activity.findViewById<View>(android.R.id.content)
        var wasShowing = false
        contentView.viewTreeObserver.addOnGlobalLayoutListener {
            val visibleFrame = Rect()
            contentView.getWindowVisibleDisplayFrame(visibleFrame)
            val screenHeight = contentView.rootView.height
            val isShowing = screenHeight - visibleFrame.bottom > screenHeight * 0.15
            if (isShowing != wasShowing) {
                wasShowing = isShowing
                listener.onKeyboardVisibilityChanged(isShowing)
            }
        }
    }
}
