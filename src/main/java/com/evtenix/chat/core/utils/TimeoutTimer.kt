/*
 * Calls onFinish once after the timeout elapses unless stop cancels it first. isFinished becomes
 * true in either case.
 */
package com.evtenix.chat.core.utils

import android.os.CountDownTimer

class TimeoutTimer(timeout: Long, private val onFinish: () -> Unit) :
    CountDownTimer(timeout, timeout) {

    override fun onTick(millisUntilFinished: Long) {
    }

    var isFinished = false

    override fun onFinish() {
        isFinished = true
        onFinish.invoke()
    }

    fun stop() {
        cancel()
        isFinished = true
    }

}
