/*
 * Reveals the connect button when its pop-in animation starts. The other animator callbacks do
 * nothing.
 */
package com.evtenix.shopper.android.ui.start.disconnected

import android.animation.Animator
import android.view.View

internal class ConnectButtonAnimatorListener(private val listener: TransportationClickListener) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {
        // The button is INVISIBLE until now, and alpha starts at 0, so it fades in instead of
        // flashing.
        listener.activity.binding.connectButton.visibility = View.VISIBLE
    }
}
