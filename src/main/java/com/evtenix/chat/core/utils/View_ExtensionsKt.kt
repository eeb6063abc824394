/*
 * Provides short animations for views: sliding a view up out of sight and hiding it, sliding it
 * down into place from above, and changing a text view's background between colors. Each animation
 * runs for SHORT_ANIMATION_DURATION with ease-in-out and starts at once. The slide helpers return
 * their animator so callers can cancel or observe it.
 */
@file:JvmName("View_ExtensionsKt")

package com.evtenix.chat.core.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

const val SHORT_ANIMATION_DURATION = 250L

fun View.hideToTop(): ValueAnimator {

    val startY = y

    // Animates absolute y from 0 to minus the height, e.g. from 0 to -120 for a view 120 pixels
    // tall.
    val valueAnimator = ValueAnimator.ofFloat(0.toFloat(), -height.toFloat())

    with(valueAnimator) {

        duration = SHORT_ANIMATION_DURATION

        interpolator = AccelerateDecelerateInterpolator()

        addUpdateListener {
            y = it.animatedValue as Float
            invalidate()
        }

        addListener(object : Animator.AnimatorListener {

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Restores the starting y after hiding, so the view keeps its old position once it
                // is shown again.
                y = startY
                visibility = View.GONE
                invalidate()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })

        start()

    }

    return valueAnimator

}

fun View.showFromTop(): ValueAnimator {

    val valueAnimator = ValueAnimator.ofFloat(-height.toFloat(), 0f)

    // Places the view above the top before making it visible, so the first frame drawn is
    // off-screen rather than at its resting place.
    y = -height.toFloat()

    visibility = View.VISIBLE

    invalidate()

    with(valueAnimator) {

        duration = SHORT_ANIMATION_DURATION

        interpolator = AccelerateDecelerateInterpolator()

        addUpdateListener {
            y = it.animatedValue as Float
            invalidate()
        }

        start()

    }

    return valueAnimator

}

fun TextView.setBackgroundColorAnimated(colorTo: Int) {

    // Only a ColorDrawable background has a known start color. With any other background, the
    // color is left unchanged.
    if (background is ColorDrawable) {

        val colorFrom = (background as ColorDrawable).color

        val colorAnimation = ValueAnimator.ofArgb(colorFrom, colorTo)

        with(colorAnimation) {

            duration = SHORT_ANIMATION_DURATION

            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener {
                setBackgroundColor(it.animatedValue as Int)
            }

        }

        colorAnimation.start()

    }


}
