package com.evtenix.shopper.android.utils.version

import android.app.Dialog

/**
 * Holds the blocking app update dialog while it is on screen, so the screen that showed it can
 * close it when it pauses (a new version check shows it again).
 */
object ForceUpdateChecker {

    var dialog: Dialog? = null

    @JvmStatic
    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }
}
