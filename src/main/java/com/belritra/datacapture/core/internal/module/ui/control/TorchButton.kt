/*
 * Keeps a button's on/off look in step with a camera's torch and turns user toggles into the
 * camera's desired torch state. setCamera stores the camera, copies its desired state to the icon
 * and installs a toggle listener. The torch listener is registered only while the view is attached
 * to a window, so attach adds it and detach removes it. Torch callbacks may arrive on any thread,
 * so icon updates are moved onto the main thread.
 */
package com.belritra.datacapture.core.internal.module.ui.control

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.ImageView
import com.belritra.datacapture.core.R
import com.belritra.datacapture.core.source.Camera
import com.belritra.datacapture.core.source.TorchState

/**
 * An image view that changes the state of the assigned camera's torch. The TorchButton mirrors the
 * state of the camera's torch.
 */
class TorchButton(

    context: Context

) : ControlImageView(context), Camera.TorchListener {

    private var camera: Camera? = null

    init {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        background = ColorDrawable(Color.TRANSPARENT)
        setPadding(0, 0, 0, 0)
        setImageResource(R.drawable.flashlight_icon)
        setTorchOn(false)
    }

    fun setCamera(camera: Camera?) {
        // When the view is detached, the listener is not moved here; onAttachedToWindow adds it to
        // the new camera later.
        if (isAttachedToWindow) {
            this.camera?.removeTorchListener(this)
            camera?.addTorchListener(this)
        }
        this.camera = camera
        syncTorchState(camera)

        setTorchStateListener {
            // Reads this.camera when the toggle fires, so it follows any later setCamera call;
            // with a null camera the change is dropped.
            this.camera?.desiredTorchState = when (it) {
                true -> TorchState.ON
                false -> TorchState.OFF
            }
        }
    }

    /* Listener */

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        syncTorchState(camera)
        camera?.addTorchListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        camera?.removeTorchListener(this)
    }

    /* Management */

    private fun syncTorchState(camera: Camera?) {
        if (camera == null) return

        // Any other desired state leaves the icon as it is.
        when (camera.desiredTorchState) {
            TorchState.OFF -> onTorchTurnedOff()
            TorchState.ON -> onTorchTurnedOn()
            else -> Unit
        }
    }

    /* TorchListener */

    override fun onTorchTurnedOn() {
        updateTorchOnUiThread(torchOn = true)
    }

    override fun onTorchTurnedOff() {
        updateTorchOnUiThread(torchOn = false)
    }

    private fun updateTorchOnUiThread(torchOn: Boolean) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setTorchOn(torchOn)
        } else {
            post { setTorchOn(torchOn) }
        }
    }
}
