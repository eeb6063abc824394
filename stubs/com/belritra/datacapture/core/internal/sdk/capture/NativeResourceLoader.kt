// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.core.internal.sdk.capture

/** Loads a resource file named by the core as bytes. */
abstract class NativeResourceLoader {
    abstract fun load(identifier: String): ByteArray
}
