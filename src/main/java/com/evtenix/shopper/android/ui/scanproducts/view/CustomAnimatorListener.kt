/*
 * Gives every Animator.AnimatorListener callback an empty default body, so an anonymous
 * implementation overrides only the events it needs, as the view holders do.
 */
package com.evtenix.shopper.android.ui.scanproducts.view

import android.animation.Animator

interface CustomAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) { }
    override fun onAnimationEnd(animation: Animator) { }
    override fun onAnimationCancel(animation: Animator) { }
    override fun onAnimationStart(animation: Animator) { }
}
