/*
 * Loads the parser's native library once per process, always after the core library has been
 * initialized.
 */
package com.belritra.datacapture.parser.internal.sdk.init

import android.content.Context
import com.belritra.datacapture.core.internal.sdk.init.CoreLibraryLoader
import java.util.concurrent.atomic.AtomicBoolean

internal object ParserLibraryLoader {

    private val initialized = AtomicBoolean(false)

    @JvmStatic
    fun ensureInitialized(context: Context) {
        CoreLibraryLoader.ensureInitialized(context)

        // compareAndSet lets only the first caller, even across threads, load the library.
        if (initialized.compareAndSet(false, true)) {
            System.loadLibrary("sdc-parser")
        }
    }
}
