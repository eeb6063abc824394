package com.evtenix.shopper.android.utils

import android.app.Activity
import android.content.Context
import android.os.IBinder
import android.view.inputmethod.InputMethodManager

/**
 * True only while the activity is neither finishing nor destroyed, so a dialog can still be shown.
 */
fun Activity.isAlive(): Boolean = !isDestroyed && !isFinishing

fun Activity.hideKeyboard(windowToken: IBinder?) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * SHOW_FORCED toggles the keyboard, so calling this while it is already open closes it.
 */
fun Activity.showKeyboard(windowToken: IBinder?) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.toggleSoftInputFromWindow(windowToken, InputMethodManager.SHOW_FORCED, 0)
}
