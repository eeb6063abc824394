// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.core.internal.sdk.ui.viewfinder

/** The core's side of the viewfinder that draws nothing. */
class NativeNoViewfinder private constructor() : NativeViewfinder() {

    companion object {
        @JvmStatic
        fun create(): NativeNoViewfinder = NativeNoViewfinder()
    }
}
