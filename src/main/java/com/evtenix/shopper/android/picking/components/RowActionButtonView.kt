/*
 * Row-style action button built from a bound layout: text and an icon share one text view, and a
 * separate badge view shows a count that can be hidden. Attributes from the RowActionButtonView
 * styleable seed these at construction through the same setters used at runtime, so XML and code
 * paths update the views identically.
 */
package com.evtenix.shopper.android.picking.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.RowActionButtonBinding

class RowActionButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Initialized at its declaration, before the init block below, because every property setter
     * writes into it.
     */
    private val binding: RowActionButtonBinding = RowActionButtonBinding.inflate(LayoutInflater.from(context), this, true)

    var text: String = ""
        set(value) {
            field = value
            binding.actionText.text = field
        }

    var icon: Drawable? = null
        set(value) {
            field = value
            binding.actionText.setCompoundDrawablesWithIntrinsicBounds(value, null, null, null)
        }

    var badgeCount: Int = 0
        set(value) {
            field = value
            binding.actionBadge.text = value.toString()
        }

    var showBadge: Boolean = false
        set(value) {
            field = value
            binding.actionBadge.visibility = if (value) View.VISIBLE else View.GONE
        }
    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.RowActionButtonView, 0, 0)
        try {
            var iconRes = array.getResourceId(2, -1)
            var textRes = array.getResourceId(3, -1)
            // Going through the setters even with the defaults means the badge always starts as
            // "0" and GONE when the attributes are absent.
            badgeCount = array.getInteger(0, 0)
            showBadge = array.getBoolean(1, false)
            // The -1 default with the > 0 check skips icon and text when their attributes are not
            // set.
            if (iconRes > 0) icon = ContextCompat.getDrawable(context, iconRes)
            if (textRes > 0) setTextFromRes(textRes)
        } finally {
            array.recycle()
        }
    }

    /**
     * Writes the resource string directly to the view, so the text property keeps its previous
     * value.
     */
    fun setTextFromRes(@StringRes redId: Int) = binding.actionText.setText(redId)
}
