/*
 * Material text view used as a label: an optional icon is read from the LabelView styleable at
 * construction and placed on the left, and the existing background drawable can be tinted by color
 * int or color resource.
 */
package com.evtenix.shopper.android.picking.components

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.evtenix.shopper.android.R
import com.google.android.material.textview.MaterialTextView

class LabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {

    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.LabelView, 0, 0)
        try {
            // Index 0 is the first LabelView styleable attribute; the -1 default and the > 0 check
            // mean an absent attribute leaves the label without an icon.
            val id = array.getResourceId(0, -1)
            if (id > 0)
                setIcon(ContextCompat.getDrawable(context, id))
        } finally {
            array.recycle()
        }
    }

    /**
     * Tints the background rather than replacing it; SRC paints each drawn pixel with the color
     * including its alpha, while SRC_ATOP below keeps the drawable's own alpha.
     */
    override fun setBackgroundColor(color: Int) {
        background.setColorFilter(
            PorterDuffColorFilter(
                color,
                PorterDuff.Mode.SRC
            )
        )
    }

    fun setBackgroundColorFromRes(@ColorRes color: Int) {
        background.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(context, color),
                PorterDuff.Mode.SRC_ATOP
            )
        )
    }

    /**
     * Passing null removes the left icon.
     */
    fun setIcon(drawable: Drawable?) = setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
}
