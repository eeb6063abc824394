/*
 * An editor that reports the back key's release to a listener before the IME handles it.
 */
package com.evtenix.shopper.android.utils

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.evtenix.library.customnumericpad.KeyPadEditText

class KeyPadEditTextInterceptBack(context: Context, attrs: AttributeSet) :
    KeyPadEditText(context, attrs) {

    /**
     * Must be assigned before any back key reaches this view, or reading it throws.
     */
    lateinit var backIntercepted: EditTextInterceptBack.BackIntercepted

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            backIntercepted.notifyBackIntercepted()
            // Returning false lets the back event keep propagating after the notification.
            return false
        }

        return super.dispatchKeyEvent(event)
    }
}
