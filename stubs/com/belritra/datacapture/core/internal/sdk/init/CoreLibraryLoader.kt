// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.core.internal.sdk.init

import android.content.Context
import com.belritra.datacapture.core.internal.sdk.utils.ResourceResolver

/**
 * Sets up the core. This stand-in has no native library behind it: setting up hands the app
 * context to the resource resolver.
 */
object CoreLibraryLoader {

    @JvmStatic
    fun ensureInitialized(context: Context) {
        ResourceResolver.init(context)
    }
}
