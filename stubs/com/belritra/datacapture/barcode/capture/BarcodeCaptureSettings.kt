// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.barcode.capture

import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.core.time.TimeInterval

class BarcodeCaptureSettings {

    internal val enabledSymbologies = HashSet<Symbology>()

    /** How long the same code is not reported again; 0 reports it on every frame. */
    var codeDuplicateFilter: TimeInterval = TimeInterval.millis(0)

    fun enableSymbologies(symbologies: Set<Symbology>) {
        enabledSymbologies.addAll(symbologies)
    }
}
