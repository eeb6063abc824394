// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.barcode.capture

import android.os.SystemClock
import com.belritra.datacapture.barcode.data.Barcode
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.capture.DataCaptureMode
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.source.CameraSettings
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Barcode recognition on the frames of a data capture context. While enabled, each frame's codes
 * of the enabled symbologies that were not reported within the duplicate filter are reported to
 * the listeners as newly recognized.
 */
class BarcodeCapture private constructor(private val settings: BarcodeCaptureSettings) : DataCaptureMode() {

    private val listeners = CopyOnWriteArrayList<BarcodeCaptureListener>()
    private val lastReported = HashMap<Pair<Symbology, String?>, Long>()

    @Volatile
    var isEnabled: Boolean = true

    fun addListener(listener: BarcodeCaptureListener) {
        if (listeners.addIfAbsent(listener)) listener.onObservationStarted(this)
    }

    fun removeListener(listener: BarcodeCaptureListener) {
        if (listeners.remove(listener)) listener.onObservationStopped(this)
    }

    override fun processFrame(frame: FrameData) {
        if (!isEnabled) return
        val now = SystemClock.elapsedRealtime()
        val filter = settings.codeDuplicateFilter.asMillis()
        val newCodes = frame.barcodes.filter { it.symbology in settings.enabledSymbologies }
            .filter { code -> lastReported[key(code)]?.let { now - it < filter } != true }
        newCodes.forEach { lastReported[key(it)] = now }

        val session = BarcodeCaptureSession(newCodes)
        if (newCodes.isNotEmpty()) listeners.forEach { it.onBarcodeScanned(this, session, frame) }
        listeners.forEach { it.onSessionUpdated(this, session, frame) }
    }

    private fun key(code: Barcode): Pair<Symbology, String?> = code.symbology to code.data

    companion object {
        @JvmStatic
        fun forDataCaptureContext(
            dataCaptureContext: DataCaptureContext?,
            settings: BarcodeCaptureSettings
        ): BarcodeCapture = BarcodeCapture(settings).also { dataCaptureContext?.addMode(it) }

        @JvmStatic
        fun createRecommendedCameraSettings(): CameraSettings = CameraSettings()
    }
}
