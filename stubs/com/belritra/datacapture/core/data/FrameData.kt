// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.core.data

import com.belritra.datacapture.barcode.data.Barcode

/** One camera frame; with no image behind this stand-in, a frame is the codes visible in it. */
class FrameData(val barcodes: List<Barcode>)
