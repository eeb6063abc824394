// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.core.ui.viewfinder

import com.belritra.datacapture.core.internal.sdk.ui.viewfinder.NativeViewfinder
import com.belritra.datacapture.tools.internal.sdk.NativeImpl

class RectangularViewfinder : Viewfinder {

    private val impl = NativeViewfinder()

    @NativeImpl
    override fun _viewfinderImpl(): NativeViewfinder = impl
}
