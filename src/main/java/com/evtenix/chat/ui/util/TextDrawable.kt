package com.evtenix.chat.ui.util

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape

/**
 * A filled round shape with a short text (e.g. an initial) drawn in its centre; used as an
 * avatar placeholder. Built with builder().beginConfig()...endConfig().buildRound(text, color).
 */
class TextDrawable private constructor(builder: Builder, private val text: String, color: Int) :
    ShapeDrawable(OvalShape()) {

    private val textPaint = Paint().apply {
        this.color = Color.WHITE
        isAntiAlias = true
        typeface = if (builder.bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        textAlign = Paint.Align.CENTER
    }
    private val width = builder.width
    private val height = builder.height

    init {
        paint.color = color
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val r = bounds
        // The text is half the shape's smaller side, centred on both axes.
        textPaint.textSize = minOf(r.width(), r.height()) / 2f
        val baseline = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, r.exactCenterX(), baseline, textPaint)
    }

    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height

    class Builder {
        internal var width = -1
        internal var height = -1
        internal var bold = false

        fun beginConfig(): Builder = this

        fun width(width: Int): Builder = apply { this.width = width }

        fun height(height: Int): Builder = apply { this.height = height }

        fun bold(): Builder = apply { bold = true }

        fun endConfig(): Builder = this

        fun buildRound(text: String, color: Int): TextDrawable = TextDrawable(this, text, color)
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}
