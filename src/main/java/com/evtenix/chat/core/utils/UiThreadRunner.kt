/*
 * Runs callbacks on the main thread by posting them to the main looper's queue, never inline.
 */
package com.evtenix.chat.core.utils

import android.os.Handler
import android.os.Looper

internal object UiThreadRunner : ThreadRunner {

    private val handler = Handler(Looper.getMainLooper())

    override fun run(runnable: Runnable) {
        handler.post(runnable)
    }

}
