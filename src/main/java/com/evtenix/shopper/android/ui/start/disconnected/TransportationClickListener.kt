/*
 * Handles a tap on a transportation option. It records the choice on the activity and has the
 * adapter update the row at that position. If the connect button is still hidden, it pops the
 * button in by scaling X and Y and fading alpha from 0 to 1 together, with an overshoot.
 * ConnectButtonAnimatorListener makes the button visible once the animation starts.
 */
package com.evtenix.shopper.android.ui.start.disconnected

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator
import com.evtenix.shopper.android.interfaces.OnTransportationClicked
import com.evtenix.shopper.android.model.entities.Transportation

internal class TransportationClickListener(internal val activity: DisconnectedActivity) :
    OnTransportationClicked {

    override fun onTransportationClicked(
        view: View,
        position: Int,
        transportation: Transportation
    ) {
        activity.selectedTransportation = transportation
        activity.adapter.modify(position)
        // Only an INVISIBLE button is animated; once shown, later taps just change the selection
        // without replaying the pop-in.
        if (activity.binding.connectButton.visibility == View.INVISIBLE) {
            val scaleDown = AnimatorSet()
            scaleDown.playTogether(
                ObjectAnimator.ofFloat(activity.binding.connectButton, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(activity.binding.connectButton, "scaleY", 0f, 1f),
                ObjectAnimator.ofFloat(activity.binding.connectButton, "alpha", 0f, 1f)
            )
            scaleDown.addListener(ConnectButtonAnimatorListener(this))
            scaleDown.duration = activity.ANIMATION_DURATION.toLong()
            scaleDown.interpolator = OvershootInterpolator()
            scaleDown.start()
        }
    }
}
