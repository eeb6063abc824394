// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.barcode.capture

import com.belritra.datacapture.core.data.FrameData

/** Receives the events of a BarcodeCapture; calls come on the camera's thread. */
interface BarcodeCaptureListener {

    fun onObservationStarted(barcodeCapture: BarcodeCapture) {
    }

    fun onObservationStopped(barcodeCapture: BarcodeCapture) {
    }

    /** A frame with at least one newly recognized code. */
    fun onBarcodeScanned(barcodeCapture: BarcodeCapture, session: BarcodeCaptureSession, frameData: FrameData) {
    }

    /** Every processed frame, after onBarcodeScanned. */
    fun onSessionUpdated(barcodeCapture: BarcodeCapture, session: BarcodeCaptureSession, data: FrameData) {
    }
}
