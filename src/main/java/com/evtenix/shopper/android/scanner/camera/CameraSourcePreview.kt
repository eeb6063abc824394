package com.evtenix.shopper.android.scanner.camera

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Camera preview of the ML Kit scanner. There is no camera here: a code the camera sees is handed
 * in with [onBarcodeDetected] and reaches the listener only while the preview is started.
 */
class CameraSourcePreview(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var listener: ((value: String, format: Int) -> Unit)? = null

    fun start(onBarcodeDetected: (value: String, format: Int) -> Unit) {
        listener = onBarcodeDetected
    }

    fun stop() {
        listener = null
    }

    val isStarted: Boolean
        get() = listener != null

    /**
     * A code seen in a camera frame, with its FirebaseVisionBarcode.FORMAT_* format.
     */
    fun onBarcodeDetected(value: String, format: Int) {
        listener?.invoke(value, format)
    }
}
