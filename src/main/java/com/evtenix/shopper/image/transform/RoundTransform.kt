/*
 * Picasso transformation that clips a bitmap to rounded corners of the radius given at
 * construction and returns a new ARGB_8888 copy.
 */
package com.evtenix.shopper.image.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

import com.squareup.picasso.Transformation

class RoundTransform(private val radius: Float) : Transformation {
    override fun key(): String = "rounded"

    override fun transform(source: Bitmap): Bitmap {
        return getRoundedCornerBitmap(source, radius)
    }

    private fun getRoundedCornerBitmap(bitmap: Bitmap, roundPx: Float): Bitmap {
        val rounded =
            Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(rounded)
        val paint = Paint()
        val rect = Rect(0, 0, rounded.width, rounded.height)
        val rectF = RectF(rect)
        paint.isAntiAlias = true
        // The rounded rectangle is drawn first as a mask. With SRC_IN, the bitmap drawn next keeps
        // only the pixels inside that mask, so the corners become transparent.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        // Picasso expects the source to be recycled when a different bitmap is returned.
        bitmap.recycle()
        return rounded
    }
}
