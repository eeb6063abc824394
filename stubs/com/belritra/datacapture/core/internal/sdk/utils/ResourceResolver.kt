// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.core.internal.sdk.utils

import android.content.Context
import java.io.InputStream

/** Finds and opens the app's resources; the context is handed over by CoreLibraryLoader. */
object ResourceResolver {

    private lateinit var context: Context

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getResIdentifier(name: String, type: String): Int =
        context.resources.getIdentifier(name, type, context.packageName)

    @JvmStatic
    fun openRawResource(resId: Int): InputStream = context.resources.openRawResource(resId)
}
