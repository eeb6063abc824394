// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.barcode.capture

import com.belritra.datacapture.barcode.data.Barcode

/** The state of barcode capture after one frame. */
class BarcodeCaptureSession internal constructor(val newlyRecognizedBarcodes: List<Barcode>)
