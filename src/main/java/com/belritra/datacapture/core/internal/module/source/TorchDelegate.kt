/*
 * Lets callers switch a torch on or off and ask whether it is on.
 */
package com.belritra.datacapture.core.internal.module.source

internal interface TorchDelegate {
    fun setTorchOn(torchOn: Boolean)
    fun isTorchOn(): Boolean
}
