package com.evtenix.shopper.android.utils

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText that reports the back key pressed while the keyboard is open.
 */
class EditTextInterceptBack(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    interface BackIntercepted {
        fun notifyBackIntercepted()
    }

    /**
     * Must be assigned before any back key reaches this view, or the lateinit access throws.
     */
    lateinit var backIntercepted: BackIntercepted

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only the key release triggers the callback, so one press notifies once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            backIntercepted.notifyBackIntercepted()
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
