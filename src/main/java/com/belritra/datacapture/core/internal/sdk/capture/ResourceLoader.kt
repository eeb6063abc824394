/*
 * Reads a named raw resource's full contents as bytes. An unknown name is logged and yields an
 * empty array.
 */
package com.belritra.datacapture.core.internal.sdk.capture

import com.belritra.datacapture.core.internal.module.logging.Logger
import com.belritra.datacapture.core.internal.sdk.utils.ResourceResolver

internal class ResourceLoader : NativeResourceLoader() {

    override fun load(identifier: String): ByteArray {
        val resId = ResourceResolver.getResIdentifier(identifier, "raw")
        // A zero id means the name matched nothing, so an empty array is returned and no stream is
        // opened.
        if (resId == 0) {
            Logger.error("Request to load an invalid file - resource identifier not found.")
            return ByteArray(0)
        }

        val inputStream = ResourceResolver.openRawResource(resId)
        val byteArray = inputStream.readBytes()
        inputStream.close()
        return byteArray
    }
}
