// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.core.source

import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.data.FrameData
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * The device camera as a frame source. There is no camera hardware behind it: frames are handed
 * in through [deliverFrame] and, while the camera is on, passed to the data capture context on
 * the camera's own thread, as camera frames are.
 */
class Camera private constructor(val position: CameraPosition) : FrameSource {

    interface TorchListener {
        fun onTorchTurnedOn()
        fun onTorchTurnedOff()
    }

    private val torchListeners = CopyOnWriteArrayList<TorchListener>()
    private val frameThread = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "camera-frames").apply { isDaemon = true }
    }
    private var settings = CameraSettings()

    /** The context this camera feeds; set by DataCaptureContext.setFrameSource. */
    internal var context: DataCaptureContext? = null

    @Volatile
    var currentState: FrameSourceState = FrameSourceState.OFF
        private set

    var desiredTorchState: TorchState = TorchState.OFF
        set(value) {
            field = value
            torchListeners.forEach {
                if (value == TorchState.ON) it.onTorchTurnedOn() else it.onTorchTurnedOff()
            }
        }

    fun applySettings(settings: CameraSettings) {
        this.settings = settings
    }

    fun switchToDesiredState(state: FrameSourceState, whenDone: ((Boolean) -> Unit)?) {
        currentState = state
        whenDone?.invoke(true)
    }

    fun addTorchListener(listener: TorchListener) {
        torchListeners.addIfAbsent(listener)
    }

    fun removeTorchListener(listener: TorchListener) {
        torchListeners.remove(listener)
    }

    /** A frame the camera took; dropped while the camera is off. */
    fun deliverFrame(frame: FrameData) {
        frameThread.execute {
            if (currentState == FrameSourceState.ON) {
                context?.processFrame(frame)
            }
        }
    }

    companion object {
        private val worldFacingCamera by lazy { Camera(CameraPosition.WORLD_FACING) }

        @JvmStatic
        fun getDefaultCamera(): Camera = worldFacingCamera
    }
}
