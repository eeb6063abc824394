// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.core.ui

import android.content.Context
import android.widget.FrameLayout
import com.belritra.datacapture.core.capture.DataCaptureContext

/**
 * The camera preview of a data capture context, holding the overlays. With no camera behind this
 * stand-in the preview itself is empty.
 */
class DataCaptureView private constructor(context: Context) : FrameLayout(context) {

    companion object {
        @JvmStatic
        fun newInstance(context: Context, dataCaptureContext: DataCaptureContext?): DataCaptureView =
            DataCaptureView(context)
    }
}
