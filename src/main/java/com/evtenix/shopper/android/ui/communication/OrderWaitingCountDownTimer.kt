/*
 * Counts down a wait for the order waiting screen on devices where the chronometer path is not
 * used. It writes the time left into the fragment's text clock each tick. On finish it hides that
 * clock and tells the fragment's presenter that the wait ended.
 */
package com.evtenix.shopper.android.ui.communication

import android.os.CountDownTimer
import android.view.View

import java.util.concurrent.TimeUnit

class OrderWaitingCountDownTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val fragment: OrderWaitingFragment,
    private val remainingWaitingSeconds: Int?
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        // Splits the time left into whole hours, leftover minutes and leftover seconds. For
        // example, 3725000 ms gives 1 h, 62 − 60 = 2 min and 3725 − 3720 = 5 s, shown as
        // "01:02:05".
        val hms = String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
            ),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
            )
        )
        fragment.binding.callTextClock.text = hms
    }

    override fun onFinish() {
        cancel()
        fragment.binding.callTextClock.visibility = View.GONE
        fragment.presenter.onTickFinish()
    }

}
