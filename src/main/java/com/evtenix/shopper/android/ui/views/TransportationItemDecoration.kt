package com.evtenix.shopper.android.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider between the transportation items: HORIZONTAL draws it after each item of a row, shortened
 * by the vertical padding at top and bottom; VERTICAL draws it under each item. The default divider
 * is the theme's list divider.
 */
class TransportationItemDecoration(context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        val drawable = getDrawable(0)
        recycle()
        drawable
    }
    private var verticalPadding = 0

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    fun setVerticalPadding(padding: Int) {
        verticalPadding = padding
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider
        when {
            drawable == null -> outRect.set(0, 0, 0, 0)
            orientation == RecyclerView.HORIZONTAL -> outRect.set(0, 0, drawable.intrinsicWidth, 0)
            else -> outRect.set(0, 0, 0, drawable.intrinsicHeight)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (orientation == RecyclerView.HORIZONTAL) {
                drawable.setBounds(child.right, child.top + verticalPadding,
                        child.right + drawable.intrinsicWidth, child.bottom - verticalPadding)
            } else {
                drawable.setBounds(child.left, child.bottom, child.right, child.bottom + drawable.intrinsicHeight)
            }
            drawable.draw(canvas)
        }
    }
}
