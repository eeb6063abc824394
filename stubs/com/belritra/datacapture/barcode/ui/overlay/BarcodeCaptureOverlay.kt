// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.barcode.ui.overlay

import android.content.Context
import android.view.View
import com.belritra.datacapture.barcode.capture.BarcodeCapture
import com.belritra.datacapture.core.ui.DataCaptureView
import com.belritra.datacapture.core.ui.viewfinder.Viewfinder

/** The layer of a DataCaptureView that shows the barcode capture's viewfinder. */
class BarcodeCaptureOverlay private constructor(
    context: Context,
    private val barcodeCapture: BarcodeCapture
) : View(context) {

    private var viewfinder: Viewfinder? = null

    fun setViewfinder(viewfinder: Viewfinder?) {
        this.viewfinder = viewfinder
        invalidate()
    }

    companion object {
        @JvmStatic
        fun newInstance(barcodeCapture: BarcodeCapture, view: DataCaptureView): BarcodeCaptureOverlay =
            BarcodeCaptureOverlay(view.context, barcodeCapture).also { view.addView(it) }
    }
}
