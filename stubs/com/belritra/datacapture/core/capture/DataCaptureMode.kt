// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.core.capture

import com.belritra.datacapture.core.data.FrameData

/** A mode (such as barcode capture) that processes the frames of its context. */
abstract class DataCaptureMode {
    internal abstract fun processFrame(frame: FrameData)
}
