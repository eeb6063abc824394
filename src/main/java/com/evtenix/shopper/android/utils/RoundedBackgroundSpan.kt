/*
 * Draws a run of text as a tag: a rounded rectangle in one color with the text over it in another
 * color, at a fixed text size. getSize and draw both measure with a copy of the Paint set to that
 * size, so the width the layout reserves is the width drawn: the text width plus PADDING_X on each
 * side.
 */
package com.evtenix.shopper.android.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

class RoundedBackgroundSpan(private val mBackgroundColor: Int, private val mTextColor: Int, private val mTextSize: Float) : ReplacementSpan() {

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Works on a copy so the caller's Paint keeps its color and size for the rest of the line.
        var mutablePaint = Paint(paint)
        mutablePaint.textSize = mTextSize

        mutablePaint.apply {
            color = mBackgroundColor
        }

        val verticalInset = Utils.dpToPx(3).toFloat()
        // Bottom edge of the tag, built from the line top and ignoring bottom. With an inset of
        // 6px, PADDING_Y of 4px and a text size of 30, and top 0, it is 0+6+4+30+4+6 = 50.
        val tagHeight = top.toFloat() + verticalInset + PADDING_Y + mTextSize + PADDING_Y + verticalInset

        val rect = RectF(
            x, (top.toFloat()),
            x + getTagWidth(text, start, end, mutablePaint),
            tagHeight
        )
        canvas.drawRoundRect(rect, CORNER_RADIUS.toFloat(), CORNER_RADIUS.toFloat(), mutablePaint)

        mutablePaint.apply {
            color = mTextColor
        }

        // The text starts PADDING_X in from the left edge, and its baseline sits above the tag
        // bottom by the inset, PADDING_Y and MAGIC_NUMBER.
        canvas.drawText(text, start, end, PADDING_X + x, tagHeight - PADDING_Y - verticalInset - MAGIC_NUMBER, mutablePaint)
    }

    private fun getTagWidth(text: CharSequence, start: Int, end: Int, paint: Paint) =
        Math.round(PADDING_X + paint.measureText(text.subSequence(start, end).toString()) + PADDING_X)

    /**
     * Only the width is reported and fontMetricsInt is left untouched, so the line height stays
     * that of the surrounding text.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fontMetricsInt: Paint.FontMetricsInt?): Int {
        var mutablePaint = Paint(paint)
        mutablePaint.textSize = mTextSize

        return getTagWidth(text, start, end, mutablePaint)
    }

    companion object {
        private const val CORNER_RADIUS = 12
        private val PADDING_X = Utils.dpToPx( 12)
        private val PADDING_Y = Utils.dpToPx( 2)
        private val MAGIC_NUMBER = Utils.dpToPx( 2)
    }
}
