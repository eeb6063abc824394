/*
 * Collapses a TextView to a set number of lines with a trailing "..." and toggles it open and
 * closed on tap. A Builder sets the line count (default 3) and optional expand and collapse
 * drawables. applyExpandTextTo shows the collapsed form and applyContractTextTo the full text, and
 * each installs a click listener that calls the other, so the view cycles between the two states.
 * Measuring is done in a posted Runnable so the TextView has a layout by then.
 */
package com.evtenix.shopper.android.utils

import android.animation.LayoutTransition
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Only Builder.build can create instances; the builder's values are copied once and never changed
 * afterwards.
 */
class ExpandableTextUtil private constructor(builder: Builder) {

    internal val numberOfLines: Int
    private val expandMoreDrawable: Drawable?
    private val expandLessDrawable: Drawable?

    init {
        numberOfLines = builder.numberOfLines
        expandMoreDrawable = builder.expandMoreDrawable
        expandLessDrawable = builder.expandLessDrawable
    }

    fun applyExpandTextTo(textView: TextView, text: String) {
        // setLines fixes the height before measuring, and the post defers the line check until
        // layout has run.
        textView.setLines(numberOfLines)
        textView.text = text

        textView.post(object : Runnable {
            override fun run() {
                val finalText: String
                var maximumStringLength: Int
                maximumStringLength = if (numberOfLines > 0) numberOfLines else 0

                // Text that fits within numberOfLines is shown whole, with no ellipsis, new
                // listener or drawable.
                if (textView.layout != null) {
                    val linesCount = textView.layout.lineCount

                    if (linesCount <= numberOfLines) {
                        textView.text = text

                        return
                    }
                }

                // This cast throws if the view's layout params are not margin params.
                val marginLayoutParams = textView.layoutParams as ViewGroup.MarginLayoutParams

                var lastRenderedText = text

                if (textView.layout != null) {
                    val start = textView.layout.getLineStart(0)
                    // The end offset of the last allowed line marks what is visible; with no
                    // layout yet, lastRenderedText stays the full text.
                    val end = textView.layout.getLineEnd(numberOfLines - 1)
                    lastRenderedText = text.substring(start, end)
                }

                // Leaves room for the ellipsis and icon: 120 visible chars with a rightMargin of
                // 24 give 120 - (4 + 4) = 112. If the result is not positive, the cut falls back
                // to numberOfLines characters.
                val stringLengthForReplace = lastRenderedText.length - (marginLayoutParams.rightMargin / 6 + 4)
                if (stringLengthForReplace > 0) {
                    maximumStringLength = stringLengthForReplace
                }

                // minOf keeps substring in range when the text is shorter than the cut.
                finalText = if (text.isEmpty()) text else text.substring(0, minOf(maximumStringLength, text.length))

                val spannableString = SpannableString(finalText + "...")

                // Tapping the collapsed text expands it; this listener replaces any earlier one on
                // the view.
                textView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        applyContractTextTo(textView, text)
                    }
                })

                // The parent gets a transition with CHANGING enabled so the height change
                // animates; the cast assumes the parent is a ViewGroup.
                if (Build.VERSION.SDK_INT >= 16) {
                    val layoutTransition = LayoutTransition()

                    layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

                    (textView.getParent() as ViewGroup).layoutTransition = layoutTransition
                }

                textView.setText(spannableString)

                if (expandMoreDrawable != null) {
                    // The drawable and its wrapper both get the drawable's intrinsic bounds before
                    // being set as the right compound drawable.
                    val d = GravityCompoundDrawable(expandMoreDrawable)
                    expandMoreDrawable.setBounds(0, 0, expandMoreDrawable.intrinsicWidth, expandMoreDrawable.intrinsicHeight)
                    d.setBounds(0, 0, expandMoreDrawable.intrinsicWidth, expandMoreDrawable.intrinsicHeight)
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null)
                }

                // LinkMovementMethod lets clickable spans in the text respond to touches.
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
        })
    }

    private fun applyContractTextTo(textView: TextView, text: String) {
        // Raising maxLines shows every line; the minimum set earlier by setLines still applies.
        textView.maxLines = Integer.MAX_VALUE

        val spannableString = SpannableString(text)

        textView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Collapsing again is posted to a Handler on the current thread's looper rather
                // than run inside the click callback.
                Handler().post(object : Runnable {
                    override fun run() {
                        applyExpandTextTo(textView, text)
                    }
                })
            }
        })

        if (Build.VERSION.SDK_INT >= 16) {
            val layoutTransition = LayoutTransition()

            layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

            (textView.getParent() as ViewGroup).layoutTransition = layoutTransition
        }

        textView.setText(spannableString)

        if (expandLessDrawable != null) {
            val d = GravityCompoundDrawable(expandLessDrawable)
            expandLessDrawable.setBounds(0, 0, expandLessDrawable.intrinsicWidth, expandLessDrawable.intrinsicHeight)
            d.setBounds(0, 0, expandLessDrawable.intrinsicWidth, expandLessDrawable.intrinsicHeight)
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null)
        }

        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Starts with 3 lines and no icons; each setter returns the builder so calls can be chained
     * before build.
     */
    class Builder {
        internal var numberOfLines = 3
        internal var expandMoreDrawable: Drawable? = null
        internal var expandLessDrawable: Drawable? = null

        fun setLines(lines: Int): Builder {
            numberOfLines = lines
            return this
        }

        fun setExpandMoreDrawable(expandMoreDrawable: Drawable): Builder {
            this.expandMoreDrawable = expandMoreDrawable
            return this
        }

        fun setExpandLessDrawable(expandLessDrawable: Drawable): Builder {
            this.expandLessDrawable = expandLessDrawable
            return this
        }

        fun build(): ExpandableTextUtil {
            return ExpandableTextUtil(this)
        }
    }
}
