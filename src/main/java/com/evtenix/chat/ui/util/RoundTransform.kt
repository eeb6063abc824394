/*
 * Picasso Transformation that copies a bitmap into a new ARGB_8888 bitmap of the same size with
 * corners rounded by the given pixel radius. It then recycles the source, as Picasso requires when
 * a different bitmap is returned.
 */
package com.evtenix.chat.ui.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import com.squareup.picasso.Transformation

class RoundTransform(private val radius: Float) : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        return getRoundedCornerBitmap(source, radius)
    }

    private fun getRoundedCornerBitmap(bitmap: Bitmap, roundPx: Float): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val paint = Paint()
        val rect = Rect(0, 0, output.width, output.height)
        val rectF = RectF(rect)

        paint.isAntiAlias = true
        // Draws the rounded mask first; its alpha decides which source pixels are kept.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint)

        // SRC_IN keeps source pixels only where the mask was drawn, so the corners outside the
        // rounded rect stay transparent.
        val mode = PorterDuff.Mode.SRC_IN
        paint.xfermode = PorterDuffXfermode(mode)

        canvas.drawBitmap(bitmap, rect, rect, paint)
        bitmap.recycle()

        return output
    }

    override fun key(): String {
        return "rounded"
    }
}
