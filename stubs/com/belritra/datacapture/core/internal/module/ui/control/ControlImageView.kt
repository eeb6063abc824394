// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.core.internal.module.ui.control

import android.content.Context
import android.widget.ImageView

/**
 * An image button for a torch: it shows the state it is given (activated when on) and a click
 * asks the listener for the opposite state.
 */
open class ControlImageView(context: Context) : ImageView(context) {

    private var torchOn = false
    private var torchStateListener: ((Boolean) -> Unit)? = null

    init {
        setOnClickListener { torchStateListener?.invoke(!torchOn) }
    }

    fun setTorchOn(torchOn: Boolean) {
        this.torchOn = torchOn
        isActivated = torchOn
    }

    fun setTorchStateListener(listener: (Boolean) -> Unit) {
        torchStateListener = listener
    }
}
