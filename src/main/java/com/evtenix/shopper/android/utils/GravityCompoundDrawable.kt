/*
 * Wraps a drawable and draws it shifted vertically by the gap between its half-height and the
 * canvas half-height, while reporting the wrapped size.
 */
package com.evtenix.shopper.android.utils

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class GravityCompoundDrawable(private val drawable: Drawable) : Drawable() {
    override fun draw(canvas: Canvas) {

        val dh = canvas.height / 2

        val ih = drawable.intrinsicHeight / 2

        // Integer halves: with canvas height 100 and intrinsic height 40, py is 20 - 50 = -30, so
        // drawing moves up 30.
        val py = ih - dh

        val vfactor = 1.0f

        // Save and restore keep the translation from leaking into later drawing on the same
        // canvas.
        canvas.save()
        canvas.translate(0.0f, py * vfactor)
        drawable.draw(canvas)
        canvas.restore()
    }

    /**
     * Alpha and color filter are dropped, so tinting this wrapper has no effect.
     */
    override fun setAlpha(alpha: Int) = Unit
    override fun setColorFilter(colorFilter: ColorFilter?) = Unit
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
    override fun getIntrinsicWidth() = drawable.intrinsicWidth
    override fun getIntrinsicHeight() = drawable.intrinsicHeight
}
