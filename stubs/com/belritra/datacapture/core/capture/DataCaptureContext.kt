// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.core.capture

import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext
import com.belritra.datacapture.core.source.Camera
import com.belritra.datacapture.core.source.FrameSource
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import java.util.concurrent.CopyOnWriteArrayList

/** Joins a frame source to the modes that process its frames. */
class DataCaptureContext private constructor(private val impl: NativeDataCaptureContext) {

    private val modes = CopyOnWriteArrayList<DataCaptureMode>()
    private var frameSource: FrameSource? = null

    fun setFrameSource(frameSource: FrameSource?) {
        (this.frameSource as? Camera)?.context = null
        this.frameSource = frameSource
        (frameSource as? Camera)?.context = this
    }

    internal fun addMode(mode: DataCaptureMode) {
        modes.addIfAbsent(mode)
    }

    fun removeMode(mode: DataCaptureMode) {
        modes.remove(mode)
    }

    internal fun processFrame(frame: FrameData) {
        modes.forEach { it.processFrame(frame) }
    }

    @NativeImpl
    fun _impl(): NativeDataCaptureContext = impl

    companion object {
        @JvmStatic
        fun forLicenseKey(licenseKey: String): DataCaptureContext =
            DataCaptureContext(NativeDataCaptureContext(licenseKey))
    }
}
